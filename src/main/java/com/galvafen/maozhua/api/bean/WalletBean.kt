/*
 * Parcelable wallet record whose computed properties turn the raw type code, amount, balance and
 * timestamp into display strings; types 1, 2 and 3 each get their own label, sign and title, and
 * any other type falls back to generic text.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.galvafen.base.formatDate
import com.galvafen.base.ellipsizeTo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WalletBean(val type: Int = 1,
                      val amount: String = "0.00",
                      val balance: String = "0.00",
                      val desc: String = "",
                      val createTime: Long = 0L
) : Parcelable {

    val balanceStr: String
        get() = "¥${balance}"

    val createTimeStr: String
        get() = createTime.formatDate()

    val priceTitleStr : String
        get() = when(type){
            1 -> "奖励金额"
            2 -> "提现金额"
            3 -> "扣费金额"
            else -> "金额"
        }

    /**
     * The amount string is only prefixed, never parsed: type 2 with amount 5.00 gives -5.00, and
     * an unknown type shows the amount unchanged.
     */
    val priceStr: String
        get() = when (type) {
            1 -> { "+${amount}" }
            2 -> { "-${amount}" }
            3 -> { "-${amount}" }
            else -> { "${amount}" }
        }

    /**
     * desc goes through ellipsizeTo with 4 before being quoted.
     */
    val descStr: String  get() = "“${desc.ellipsizeTo(4)}”违规扣除"

    val title: String get() = when (type) {
        1 -> "你有一笔零花钱入账"
        2 -> "提现成功"
        3 -> "扣费通知"
        else -> "通知"
    }
}
