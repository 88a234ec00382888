/*
 * Opens the VIP price card on tap, the same screen ChatInputEditClick opens for a type-999 first
 * item.
 */
package com.galvafen.miao.home.chat

import androidx.appcompat.widget.AppCompatTextView
import com.galvafen.miao.user.vip.VipPriceCardFragment

internal class VipPriceClick(
    private val fragment: ChatCardFragment
) : (AppCompatTextView) -> Unit {

    override fun invoke(it: AppCompatTextView) {
        VipPriceCardFragment.show2(fragment.requireActivity())
    }
}
