package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

/**
 * 微信绑定传递参数
 */
data class WxBindReq(@SerializedName("wechat_code") val code: String?)
