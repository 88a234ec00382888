/*
 * Holds one user's ranking entry, parsed by Gson from the user_info, reward, score and stat
 * fields.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

/**
 * index has no SerializedName, so Gson matches it by its own name; its default of 0 applies when
 * the object is built in Kotlin.
 */
data class FamousRankUserBean(
    @SerializedName("user_info")
    val user: UserInfo,//用户信息

    @SerializedName("reward")
    val totalReward: Long,//产生收益

    @SerializedName("score")
    val count: Int,//赠送数量

    @SerializedName("stat")
    var followStatusBean: FollowStatusBean? = FollowStatusBean(false, false),

    var index: Int = 0
)
