/*
 * Runs a phone-number change screen: one handler requests an SMS code and starts a 60-second
 * resend countdown, and the other submits the phone and code to rebind the account. The layout
 * binds to the observable fields, so scene, send-button state and countdown text reach the UI
 * without direct view calls. The countdown starts only after the code request returns, and a
 * successful bind refreshes the cached user info and finishes the hosting activity.
 */
package com.galvafen.miao.account.phone

import android.os.CountDownTimer
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.LoginPhoneReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.base.launchWithLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class ModifyViewModel : ObservableViewModel() {
    val scene = ObservableInt(0)
    val phoneEditable = ObservableField<Boolean>(true)
    val canSendCode = ObservableField<Boolean>(true)
    /**
     * Read once when the ViewModel is created; it holds null when no current user info is cached.
     */
    val currentPhone = ObservableField<String>(UserInfoManager.getInstance().currentUserInfo?.phone)

    val countdownText = ObservableField<String>("60s")

    /**
     * Kept so that a new code request cancels the previous timer before starting another, leaving
     * only one timer driving canSendCode.
     */
    private var verifyTimer: CountDownTimer? = null

    fun clickBindingPhone(view: View, phone: String, code: String) {
        if (phone.trim().isEmpty()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.login_phone_check_hint))
            return
        }
        if (code.trim().isEmpty()) {
            ToastWrapper.showToast("请输入正确的验证码")
            return
        }
        // Proceeds only when the view's context is a FragmentActivity, which is needed to finish
        // it after success; any other context makes the click do nothing.
        WeakReference(view.context as? FragmentActivity).get()?.let {
            // Disabled to block repeated submits while the request runs.
            view.isEnabled = false
            viewModelScope.launchWithLoading {
                val bindReq = LoginPhoneReq("", code, phone)
                val bindResult =
                    Api.api(IAccountApi::class.java, bindReq).bindingPhone(bindReq)
                view.isEnabled = true
                if(bindResult.isActionSuccess) {
                    ToastWrapper.showToast("修改成功")
                    // Launched on GlobalScope, so this refresh is not cancelled when the ViewModel
                    // is cleared after finish().
                    GlobalScope.launch(Dispatchers.Main + NetCoroutineException()) {
                        val getUserInfoResult =
                            Api.api(IAccountApi::class.java).getUserInfoById()
                        getUserInfoResult.content?.userInfo?.let {
                            UserInfoManager.getInstance().updateUser(it)
                            notifyPropertyChanged(0)
                        }
                    }
                    it.finish()
                } else {
                    ToastWrapper.showToast(bindResult.message)
                }
            }
        }
    }

    fun clickGetVerificationCode(view: View, phone: String) {
        if (phone.trim().isEmpty()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.login_phone_check_hint))
            return
        }
        view.isEnabled = false
        // The exception handler re-enables the button if the request throws.
        viewModelScope.launch(NetCoroutineException {
            view.isEnabled = true
        }) {
            Api.api(IAccountApi::class.java).getVerifyCode("modify_phone", phone)
            view.isEnabled = true
            canSendCode.set(false)
            verifyTimer?.cancel()
            // Ticks every 200 ms, and the whole-second text truncates, so 59800 ms shows "59s".
            verifyTimer = object : CountDownTimer(60000L, 200L) {
                override fun onFinish() {
                    canSendCode.set(true)
                }

                override fun onTick(time: Long) {
                    countdownText.set("${time / 1000}s")
                }
            }
            verifyTimer?.start()
        }
    }
}
