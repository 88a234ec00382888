/*
 * Holds a prepayment reply: the amounts due, an optional PrePay block of payment identifiers, and
 * display strings formatted from cent values.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep
import com.galvafen.base.formatCents

@Keep
data class PrepayBean(
    val amount: Long?,
    val deduct: Long?,
    val discount: Int?,
    val needPay: Boolean?,
    val prePay: PrePay?,
    val price: Int?
) {
    @Keep
    class PrePay(
        val h5Url: String?,
        val mchId: String?,
        val payOrderNo: String?,
        val prepayNo: String?
    )

    /**
     * Empty when amount is null or when formatCents returns null.
     */
    val showAmount: String
        get() = if (amount != null) {
            formatCents(amount, true) ?: ""
        } else {
            ""
        }

    /**
     * Uses the same empty-string fallback as showAmount, applied to deduct.
     */
    val showDeduct: String
        get() = if (deduct != null) {
            formatCents(deduct, true) ?: ""
        } else {
            ""
        }

}
