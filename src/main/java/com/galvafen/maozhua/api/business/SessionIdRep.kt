/*
 * Holds one non-null numeric session id as a single-field data object.
 */
package com.galvafen.maozhua.api.business

data class SessionIdRep (
    val sessionId: Long
)
