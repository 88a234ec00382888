/*
 * Response to a QQ login, carrying a token that may be null.
 */
package com.galvafen.maozhua.api.business

data class QQLoginResp(
    val token: String?
)
