/*
 * Click handler that shows a VipPriceCardFragment in the fragment's parent fragment manager under
 * a fixed tag.
 */
package com.galvafen.miao.user.mine

import androidx.constraintlayout.widget.ConstraintLayout
import com.galvafen.miao.user.vip.VipPriceCardFragment

internal class VipPriceClick(
    private val fragment: MineCardFragment
) : (ConstraintLayout) -> Unit {
    override fun invoke(it: ConstraintLayout) {
        // A new instance is created on every click.
        VipPriceCardFragment().show(fragment.parentFragmentManager, "VipPriceCardFragment")
    }
}
