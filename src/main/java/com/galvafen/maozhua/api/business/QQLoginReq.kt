/*
 * Request data for a QQ login, where only openId may be null.
 */
package com.galvafen.maozhua.api.business

data class QQLoginReq(
    val accessToken: String,
    val nickName: String,
    val photo: String,
    val openId: String?,
    val gender: Int
)
