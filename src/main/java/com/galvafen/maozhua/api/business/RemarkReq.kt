/*
 * Request body in which toUserId is sent as to_user_id and name keeps its own key.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class RemarkReq(
    @SerializedName("to_user_id") val toUserId: Long,
    val name: String
)
