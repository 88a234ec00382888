/*
 * A Parcelable business record whose helpers turn type, payType and the two timestamps into
 * display text, with the times going through formatDate.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import com.galvafen.base.formatDate

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BusinessBean(
    val type: Int = 1,
    val businessName: String = "",
    val payType: Int = 1,
    val createTime: Long = 0L,
    val endTime: Long = 0L
) : Parcelable {
    /**
     * Type 1 appends the opening suffix and type 2 the cancel suffix; any other type shows the
     * bare name.
     */
    fun getBusinessNameStr() = if (type == 1) businessName + "开通"
    else if (type == 2) businessName + "取消"
    else businessName

    fun payName() = if (payType == 1) "微信支付" else "暂不支持支付方式"
    fun getCreateTimeStr() = createTime.formatDate()
    fun getEndTimeStr() = endTime.formatDate()
}
