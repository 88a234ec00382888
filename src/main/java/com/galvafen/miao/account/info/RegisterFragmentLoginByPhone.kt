/*
 * Sends a phone login request and acts on the reply: it attaches the sign-in log and either the
 * typed code or the password's MD5, then handles unregistered (status 231), failed and successful
 * replies, reporting analytics events when the call fails or yields no user.
 */
package com.galvafen.miao.account.info

import android.text.TextUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.business.LoginPhoneReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.base.logDevMessage
import com.galvafen.miao.databinding.LayoutRegisterPhoneBinding
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.other.AnalyseManager
import java.io.IOException

internal suspend fun loginByPhoneRequest(phone: String, fragment: RegisterFragment, phoneBinding: LayoutRegisterPhoneBinding?) {
  // An empty or null log is sent as an empty string and only noted in the dev log.
  val log = GlobalConfig.signInLog.takeIf { !TextUtils.isEmpty(it) }
  if (log == null) {
    logDevMessage("登录日志是空的，不传给服务器", "com.galvafen.miao")
  }
  val req = LoginPhoneReq(log ?: "", null, phone)
  if (fragment.loginMode.value != 2) {
    req.code = phoneBinding?.etCode?.text?.toString() ?: ""
  } else {
    // Password mode sends the MD5 hex of the typed password rather than the plain text.
    req.pwd = EncryptUtils.encryptMD5ToString(phoneBinding?.editTextPassword?.text.toString())
  }

  val resp = Api.api(IAccountApi::class.java, req).loginPhone(req)
  // The phone is saved and the log cleared before the status is checked, so a failed reply still
  // consumes the log.
  SPStaticUtils.put("keyLastRegisterVerifyPhone", phone)
  GlobalConfig.signInLog = null
  if (resp.status == 231) {
    ToastWrapper.showToast("该手机号暂未注册，请先返回上一页注册")
    return
  }
  if (!resp.isSuccess(true)) {
    if (AnalyseManager.enabled) {
      AnalyseManager.reportEvent("new_user_login_next_failed", mapOf(
        "code" to "${resp.status}",
        "message" to resp.message,
        "exception" to (resp.httpException?.message ?: "")
      ))
    }
    // Non-success replies are reported, then raised as IOException for the caller to handle.
    throw IOException(resp.message)
  }
  val phoneResp = resp.content
  val userBean = phoneResp?.users?.firstOrNull()
  if (phoneResp == null || phoneResp.users == null || userBean == null) {
    if (AnalyseManager.enabled) {
      AnalyseManager.reportEvent("new_user_login_next_no_default_user", null)
    }
  } else {
    try {
      with(RegisterFragment) { fragment.onPhoneLoginSuccess(userBean) }
      MainPanel.instance.emitShowTip()
    } catch (t: Exception) {
      val message = t.message
      if (AnalyseManager.enabled) {
        AnalyseManager.reportEvent("new_user_login_next_load_info_failed", mapOf(
          "exception" to (message ?: "")
        ))
      }
      throw t
    }
  }
}
