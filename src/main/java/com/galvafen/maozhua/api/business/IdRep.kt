/*
 * Wraps a single Long id as a one-field data payload.
 */
package com.galvafen.maozhua.api.business

data class IdRep(
    val id:Long
)
