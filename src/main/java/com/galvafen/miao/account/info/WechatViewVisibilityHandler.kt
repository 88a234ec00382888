/*
 * When invoked, hides the WeChat login layout and shows the phone layout in its place, switching
 * the register screen to phone login.
 */
package com.galvafen.miao.account.info

import android.view.View
import com.galvafen.views.ShapeBgView

internal class WechatViewVisibilityHandler(private val fragment: RegisterFragment) : (ShapeBgView) -> Unit {
  override fun invoke(view: ShapeBgView) {
    fragment.binding?.layoutWechat?.root?.visibility = View.GONE
    fragment.binding?.layoutPhone?.root?.visibility = View.VISIBLE
  }

}
