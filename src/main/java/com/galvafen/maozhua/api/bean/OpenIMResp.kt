/*
 * Gson-mapped reply with an IM token plus API and websocket URLs, each null when absent.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class OpenIMResp(
    @SerializedName(value = "im_token")
    val token: String? = null,
    @SerializedName(value = "api_url")
    val apiUrl: String? = null,
    @SerializedName(value = "ws_url")
    val wsUrl: String? = null,
)
