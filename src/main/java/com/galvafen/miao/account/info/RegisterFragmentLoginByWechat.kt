package com.galvafen.miao.account.info

import com.galvafen.views.LoadingWrapper

internal suspend fun loginByWechatLoading(fragment: RegisterFragment, genderMode: Int) {
  // Dismiss is skipped if the login call throws, leaving the loading indicator shown.
  LoadingWrapper.getInstance().show()
  RegisterFragment.loginWithWechatCode(fragment, genderMode)
  LoadingWrapper.getInstance().dismiss()
}
