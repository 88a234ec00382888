/*
 * Holds a payment status reply and derives a label and a success flag from payStatus.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep

@Keep
data class PayStatusBean(
    val errorInfo: String?,
    val orderNo: Int?,
    val payFee: Int?,
    val payOrderNo: String?,
    val payStatus: Int?,
    val transactionNo: String?
) {

    // 1- 未支付
    // 2- 支付中
    // 3- 支付成功
    // 9- 支付失败
    val payStatusText
        get() = when (payStatus) {
            1 -> "未支付"
            2 -> "支付中"
            3 -> "支付成功"
            9 -> "支付失败"
            else -> ""
        }

    /**
     * Only code 3 counts as success; null or any other code gives false.
     */
    val isPaySuccess: Boolean
        get() = payStatus == 3
}
