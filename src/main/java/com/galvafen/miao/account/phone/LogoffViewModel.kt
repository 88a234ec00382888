/*
 * Drives the account deletion screen. sendVerifyCode requests a log_off code, disables the tapped
 * view and starts a one-minute countdown that re-enables it. logoff submits the typed code and, on
 * success, runs onLogoffSuccess, posts true to logoffResult and shows a toast. Both calls launch
 * in viewModelScope with a NetCoroutineException context element. The single timer field is
 * replaced on each resend and cancelled in onCleared.
 */
package com.galvafen.miao.account.phone

import android.os.CountDownTimer
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import com.galvafen.base.ObservableViewModel
import com.galvafen.base.SingleLiveData
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.LogoffReq
import com.galvafen.maozhua.api.operation.IAccountApi

import kotlinx.coroutines.launch

open class LogoffViewModel : ObservableViewModel() {
    companion object

    /**
     * Ticks every 200 ms and floors to whole seconds, so 1999 ms shows 1s. The view stays disabled
     * until onFinish.
     */
    class VerifyTimer(private val viewModel: LogoffViewModel, private val view: View) : CountDownTimer(60 * 1000, 200) {
        override fun onFinish() {
            view.isEnabled = true
            viewModel.verifyButtonText.set("获取验证码")
        }

        override fun onTick(millisUntilFinished: Long) {
            val second = millisUntilFinished / 1000
            viewModel.verifyButtonText.set("${second}s")
        }
    }

    var verifyTimer: VerifyTimer? = null
    val logoffResult = SingleLiveData<Boolean>(null)

    /**
     * Cancelling here stops a running countdown from touching the view and label after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        verifyTimer?.cancel()
        verifyTimer = null
        super.onCleared()
    }
    val verifyButtonText = ObservableField("获取验证码")

    /**
     * Read once at construction, so a later change of the current user is not reflected. The safe
     * call leaves it null when no user info exists.
     */
    val phone = ObservableField(UserInfoManager.getInstance().getCurrentUserInfo()?.phone)
    var onLogoffSuccess: (() -> Unit)? = null

    fun logoff(verifyCode: EditText, button: AppCompatButton) {
        // The button is disabled to block a second submission while the request is in flight.
        button.isEnabled = false
        viewModelScope.launch(NetCoroutineException()) {
            val req = LogoffReq(verifyCode.text.toString())
            val resp = try {
                Api.api(IAccountApi::class.java, req).logoff(req)
            } finally {
                button.isEnabled = true
            }
            if (resp.isActionSuccess()) {
                onLogoffSuccess?.invoke()
                logoffResult.setValue(true)
                ToastWrapper.showToast("注销成功")
            } else {
                // A response that is not a success becomes an exception inside the coroutine.
                throw Exception(resp.message)
            }
        }
    }

    fun sendVerifyCode(edit: EditText, view: View) {
        view.isEnabled = false
        viewModelScope.launch(NetCoroutineException()) {
            try {
                Api.api(IAccountApi::class.java).getVerifyCode("log_off")
            } catch (e: Exception) {
                view.isEnabled = true
                throw e
            }
            // The earlier timer is cancelled so that only one countdown drives the label and the
            // view.
            verifyTimer?.cancel()
            verifyTimer = VerifyTimer(this@LogoffViewModel, view)
            verifyTimer?.start()
        }
    }
}
