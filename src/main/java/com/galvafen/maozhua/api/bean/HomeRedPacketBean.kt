/*
 * Red packet details read from JSON by Gson. @Parcelize generates the Parcelable code from the
 * constructor properties, so an instance can be passed inside an Intent or a Bundle.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeRedPacketBean(
    @SerializedName("amount")
    val amount: Long,// 红包金额
    @SerializedName("title")
    val title: String, // 标题
    @SerializedName("desc")
    val desc: String, //描述
    @SerializedName("red_paper_id")
    val redPaperId: Long,//红包id
    @SerializedName("reward_type")
    val rewardType: Int,//奖励类型
    @SerializedName("disable_ad")
    val disableAd: Boolean = false, // 是否不看广告
) : Parcelable
