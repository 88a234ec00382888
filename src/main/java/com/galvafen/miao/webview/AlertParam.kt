/*
 * Holds nullable title, content, cancelBtn and confirmBtn strings, filled by Gson from JSON keys
 * of the same names.
 */
package com.galvafen.miao.webview

import com.google.gson.annotations.SerializedName

class AlertParam {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("content")
    val content: String? = null


    @SerializedName("cancelBtn")
    private val cancelBtn: String? = null

    @SerializedName("confirmBtn")
    val confirmBtn: String? = null
}
