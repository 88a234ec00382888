/*
 * Switches from the phone layout to the wechat layout by showing the fragment's wechat root and
 * hiding the phone root; null bindings are skipped.
 */
package com.galvafen.miao.account.info

import android.view.View
import com.galvafen.miao.databinding.LayoutRegisterPhoneBinding
import com.galvafen.views.ShapeBgView

internal class ShowWechatTabAction(
        private val fragment: RegisterFragment,
        private val layoutPhone: LayoutRegisterPhoneBinding?
) : (ShapeBgView) -> Unit {

    override fun invoke(it: ShapeBgView) {
        fragment.binding?.layoutWechat?.root?.visibility = View.VISIBLE
        layoutPhone?.root?.visibility = View.GONE
    }
}
