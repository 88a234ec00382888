package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 打赏消息
 */
@Parcelize
data class WxRewardMsg(
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("today_sum")
    val sumToday: Long,
    @SerializedName("total_sum")
    val sumTotal: Long,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("create_time")
    val createTime: Long
) : Parcelable
