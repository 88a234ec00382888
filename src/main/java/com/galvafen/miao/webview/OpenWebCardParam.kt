/*
 * Holds a nullable name, a url, and an id value that is read into the field type.
 */
package com.galvafen.miao.webview

import com.google.gson.annotations.SerializedName

class OpenWebCardParam {
    @SerializedName("name")
    private val name: String? = null

    @SerializedName("id")
    private val type: Int? = null

    @SerializedName("url")
    val url: String? = null
}
