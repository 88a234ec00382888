/*
 * Reacts to a new login mode by labelling the switch with the other mode, refreshing the submit
 * button and showing just the matching input row.
 */
package com.galvafen.miao.account.info

import android.view.View
import com.galvafen.miao.databinding.LayoutRegisterPhoneBinding

// Mode 2 is password login; any other mode is verification code login.
internal class PhoneModeObserver(private val binding: LayoutRegisterPhoneBinding?, private val fragment: RegisterFragment) : (Int?) -> Unit {
  override fun invoke(mode: Int?) {
    binding?.switchLoginType?.text = when (mode) {
      2 -> "验证码登录"
      else -> "密码登录"
    }
    with(RegisterFragment) { fragment.updateSubmitButton() }
    // A null mode counts as code login, like any value other than 2.
    binding?.llPassword?.visibility = if (mode == 2) View.VISIBLE else View.GONE
    binding?.llVerifyCode?.visibility = if (mode == 2) View.GONE else View.VISIBLE
  }
}
