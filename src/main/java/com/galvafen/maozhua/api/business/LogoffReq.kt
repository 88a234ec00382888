/*
 * Wraps the single nullable code sent in a logoff request.
 */
package com.galvafen.maozhua.api.business

data class LogoffReq(
    val code: String?
)
