/*
 * VIP order record that Gson fills from JSON, made Parcelable so Android can pass it between
 * components.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipOrder(
    @SerializedName("memberType") val memberType: Int,
    val vipOrderNo: String,
    val createTime: Long,
    val expireTime: Long
) : Parcelable
