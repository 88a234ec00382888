/*
 * Request object for reporting an emoticon; Gson writes id under JSON key meme_id.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class ReportEmoticonReq(
    @SerializedName("meme_id")
    val id: Long
)
