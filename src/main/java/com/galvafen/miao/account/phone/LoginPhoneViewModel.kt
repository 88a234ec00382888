/*
 * Holds the state that the phone login screen binds to. sendVerifyCode requests a code, saves the
 * phone to SharedPreferences, enables both buttons and starts a one-minute countdown that rewrites
 * the button label. login posts the code and either returns the response or sets a flag and
 * throws. phone must be set before either call, because both dereference it with !!.
 */
package com.galvafen.miao.account.phone

import android.os.CountDownTimer

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.business.LoginPhoneReq
import com.galvafen.maozhua.api.operation.IAccountApi

class LoginPhoneViewModel : ObservableViewModel() {
    companion object

    /**
     * Ticks once a second. Integer division floors the remaining time, so for example 4999 ms
     * shows 4s.
     */
    class VerifyTimer(private val viewModel: LoginPhoneViewModel, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            viewModel.verifyButtonText.set("重新获取")
            viewModel.setButtonsEnabled(false)
        }

        override fun onTick(millisUntilFinished: Long) {
            val second = millisUntilFinished / 1000
            viewModel.verifyButtonText.set("${second}s")
        }
    }

    var verifyTimer: VerifyTimer? = null
    val submitEnabled = ObservableBoolean(false)
    val verifyCodeEnabled = ObservableBoolean(false)
    val needRegister = ObservableBoolean(false)
    val loginFailed = ObservableBoolean(false)
    val phone = ObservableField("")
    val verifyButtonText = ObservableField("获取验证码")

    fun setButtonsEnabled(enabled: Boolean) {
        if (enabled) {
            submitEnabled.set(true)
            verifyCodeEnabled.set(true)
        } else {
            verifyCodeEnabled.set(false)
            submitEnabled.set(false)
        }
        // One change notification is sent after both flags are updated, whichever branch ran.
        notifyPropertyChanged(92)
    }

    suspend fun login(verifyCode: String): BaseResponse<*> {
        val req = LoginPhoneReq("", verifyCode, phone.get()!!)
        val resp = Api.api(IAccountApi::class.java, req).loginPhone(req)
        // Statuses 231 and 1000 return the response. 230 sets needRegister, and any other status
        // sets loginFailed; in both cases the method then throws with the server message, so
        // callers must catch.
        when (resp.status) {
            231, 1000 -> {
                return resp
            }

            230 -> {
                needRegister.set(true)
            }

            else -> {
                loginFailed.set(true)
            }
        }
        throw Exception(resp.message)
    }

    suspend fun sendVerifyCode() {
        // If this request throws, the phone is not saved and the buttons and timer stay unchanged.
        Api.api(IAccountApi::class.java).getVerifyCode("login", phone.get()!!)
        SPStaticUtils.put("keyLastRegisterVerifyPhone", phone.get())
        setButtonsEnabled(true)
        val now = System.currentTimeMillis()
        // countTime - now is always 60000 ms, so the countdown lasts one minute.
        val countTime = now + 60 * 1000
        // Cancelling the old timer keeps two countdowns from writing the label at once when a code
        // is requested again.
        verifyTimer?.cancel()
        verifyTimer = VerifyTimer(this, countTime - now)
        verifyTimer?.start()
    }
}
