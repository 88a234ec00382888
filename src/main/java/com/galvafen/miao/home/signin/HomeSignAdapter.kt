/*
 * Holds sign-in card sizes and a helper that sets the enabled state and text of the card's view i.
 */
package com.galvafen.miao.home.signin

import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.miao.databinding.LayoutSigninCardBinding

val contentWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(72.0F)
val itemGap = SizeUtils.dp2px(6.0F)

fun setSignInButton(
    binding: LayoutSigninCardBinding,
    enable: Boolean,
    txt: String
) {
    binding.tvSigninBtn.apply {
        // Clears any earlier start icon, so SignInCardBinder has to add its play icon only after
        // calling this.
        setCompoundDrawables(null, null, null, null)
        isActivated = enable
        isClickable = enable
        text = txt
    }
}
