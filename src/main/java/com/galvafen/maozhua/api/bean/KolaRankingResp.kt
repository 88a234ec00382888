/*
 * Gson response for a ranking: the user's award, title, settlement end time and settled flag, the
 * user's avatar and name, and the ranked users in a nullable list.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class KolaRankingResp(
    @SerializedName("award_for_user")
    val award: Double,// 用户后得收益
    @SerializedName("title")
    val title: String = "", // 标题
    @SerializedName("settle_end_time")
    val settleEndTime: String = "", // 结束时间
    @SerializedName("settled")
    val settled: Int = 0, // 是否已结算
    @SerializedName("icon_url")
    val icon_url: String = "", // 用户头像
    @SerializedName("name")
    val name: String = "",// 用户名称
    @SerializedName("user_item")
    val list: List<KolaRankingUser>? = emptyList() // 数据列表
)
