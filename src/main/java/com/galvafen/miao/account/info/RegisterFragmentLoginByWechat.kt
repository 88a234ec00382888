/*
 * Shows the loading overlay while the fragment runs WeChat login for the gender mode, then hides
 * it.
 */
package com.galvafen.miao.account.info

import com.galvafen.views.LoadingWrapper

internal suspend fun loginByWechatLoading(fragment: RegisterFragment, genderMode: Int) {
  LoadingWrapper.getInstance().show()
  with(RegisterFragment) { fragment.loginWithWechatCode(genderMode) }
  LoadingWrapper.getInstance().dismiss()
}
