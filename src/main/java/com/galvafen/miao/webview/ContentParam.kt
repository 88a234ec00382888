package com.galvafen.miao.webview

import com.google.gson.annotations.SerializedName

/**
 * {"content":"..."}
 */
class ContentParam(
    @SerializedName("content")
    val content: String
)
