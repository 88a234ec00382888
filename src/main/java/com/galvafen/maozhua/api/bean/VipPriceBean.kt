/*
 * One VIP price option whose amounts are rendered as display strings through formatCents.
 */
package com.galvafen.maozhua.api.bean

import com.galvafen.base.formatCents

/**
 * isSelected is the only mutable field. The amount to pay subtracts vipDeductPrice from
 * actualPrice and floors it at zero, so 1000 minus 1500 gives 0.
 */
data class VipPriceBean(
    val actualPrice: Long,
    val day: Int?,
    val display: String?,
    val displayRate: String?,
    val id: Int?,
    val iosProId: String?,
    val price: Long?,
    val rate: Int?,
    val sort: Int?,
    val type: Int?,
    var isSelected: Boolean = false,
    val vipDeductMonth: Int? = null,  // 可抵扣月数
    val vipDeductPrice: Long = 0     // 抵扣金额
) {
    /** 实付金额字符串 */
    fun getNeedPay(): String = formatCents((actualPrice - vipDeductPrice).coerceAtLeast(0), true)
    /** 展示用实际价格 */
    fun getShowActualPrice(): String = formatCents(actualPrice, true)
}
