package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 查询关注或互动状态
 */
data class ChatStatusReq(
    @SerializedName("toUserId")
    val userId: Long
)
