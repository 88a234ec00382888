/*
 * Holds a url, a method and an optional data string, mapped to JSON keys with those names.
 */
package com.galvafen.miao.webview

import com.google.gson.annotations.SerializedName

class H5APIRequest(
    @SerializedName("url")
    val url: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("data")
    val data: String?
)
