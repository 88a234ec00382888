/*
 * Request body holding a nullable code and a gender that defaults to null.
 */
package com.galvafen.maozhua.api.business

data class WxLoginReq(
    val code: String?,
    val gender: Int? = null
)
