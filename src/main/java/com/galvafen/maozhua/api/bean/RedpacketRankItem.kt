/*
 * One row of a red-packet ranking, read from JSON by Gson; userInfo is a var defaulting to null,
 * so it can be set after parsing.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class RedpacketRankItem(
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("like")
    val like: Int,
    @SerializedName("like_cnt")
    val likeCnt :Int,
    @SerializedName("no")
    val no: Int,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("user_info")
    var userInfo: UserInfo? = null
)
