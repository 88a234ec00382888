/*
 * Holds a token with its user identifiers; every field is nullable and may be absent.
 */
package com.galvafen.maozhua.api.business

data class TokenResp(
    val isOldUser: Int?,
    val openid: String?,
    val token: String?,
    val userId: Long?,
)
