/*
 * Groups nullable string fields for a signed payment call, including prepayId, paySign and
 * timeStamp.
 */
package com.galvafen.maozhua.api.bean

data class WxSignBean(
    val _package: String?,
    val appId: String?,
    val nonceStr: String?,
    val paySign: String?,
    val prepayId: String?,
    val signType: String?,
    val timeStamp: String?
)
