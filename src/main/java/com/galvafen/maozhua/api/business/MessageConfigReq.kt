/*
 * Message config request whose fields map to snake_case Gson keys.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class MessageConfigReq(
    @SerializedName("talk_mode")
    val talkMode: Int = 0,
    @SerializedName("talk_mode_open_desc")
    val openDesc: String? = null,
    @SerializedName("talk_mode_close_desc")
    val closeDesc: String? = null,
)
