/*
 * Through Gson, the sender user id and work id are written as from_user_id and work_id.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class ChatStateReq(
    @SerializedName("from_user_id")
    val fromUserId: Long,
    @SerializedName("work_id")
    val workId: Long
)
