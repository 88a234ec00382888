/*
 * Requests a login verification code and remembers the number. On success it disables the send
 * label and starts a countdown job stored on the fragment; either outcome is reported to analytics
 * when enabled.
 */
package com.galvafen.miao.account.info

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.other.AnalyseManager
import kotlinx.coroutines.launch

internal suspend fun RegisterFragment.sendVerifyCode(
  phoneNumber: String
) {
  val rsp  = Api.api(IAccountApi::class.java).getVerifyCode("login", phoneNumber)
  // The number is saved even when the request fails.
  SPStaticUtils.put("keyLastRegisterVerifyPhone", phoneNumber)
  if (rsp.isSuccess(true)) {
    ToastWrapper.showToast(getString(R.string.login_msg_send_code_succ))
    // Cancelling the previous countdown keeps two timers from writing the same label.
    loginJob?.cancel()
    binding?.layoutPhone?.tvSend?.apply {
      isClickable = false
      this.alpha = 0.6f
      loginJob = lifecycleScope.launch { startVerifyTimer(this@apply) }
    }
    if (AnalyseManager.enabled) {
      AnalyseManager.reportEvent("new_user_send_code_next_success", null)
    }
  } else {
    // With no HTTP exception, the exception entry is an empty string.
    val params = mapOf(
      "code" to rsp.status.toString(),
      "message" to rsp.message,
      "exception" to (rsp.httpException?.message ?: "")
    )
    if (AnalyseManager.enabled) {
      AnalyseManager.reportEvent("new_user_send_code_next_failed", params)
    }
  }
}
