/*
 * Drives a phone-number sign-in form: bound observable fields hold the phone, password, agreement
 * state and verification button label, and refreshSubmitEnabled derives from them whether
 * submitting is allowed. sendVerifyCode requests a code for the entered phone and, on success,
 * stores the phone in preferences and calls startVerifyTimer. Each tick of that countdown writes
 * the remaining milliseconds to preferences, so a later start can resume from them. signIn posts
 * the phone, password and a one-shot global log value, resets stored state for some response
 * statuses, and hands the whole response to signInResult.
 */
package com.galvafen.miao.account.phone

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.animation.AnimationUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.SingleLiveData
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.LoginPhoneReq
import com.galvafen.maozhua.api.business.LoginPhoneResp
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.logDevMessage
import com.galvafen.miao.extension.showDarkSnackbar
import kotlinx.coroutines.launch

class SignInViewModel : ObservableViewModel() {

    companion object {
        /**
         * Stores the countdown's remaining milliseconds, not an absolute end time; defMillis there
         * means no countdown is pending.
         */
        private const val KEY_VERIFY_END_MILLIS = "%&(GHJNVkjsdavc"
        /**
         * Holds the last phone number that got a code or signed in with status 1000, and prefills
         * phone when the view model is created.
         */
        private const val KEY_LAST_VERIFY_CODE = "keyLastRegisterVerifyPhone"
        private const val defMillis = -1L
        /**
         * Full countdown of 60,000 ms, used when nothing is saved.
         */
        private const val verifyTimestamp = 1000L * 60L
    }

    val signInResult = SingleLiveData<BaseResponse<LoginPhoneResp>?>(null)

    val phone = ObservableField(SPStaticUtils.getString(KEY_LAST_VERIFY_CODE, ""))
    val agreementChecked = ObservableBoolean(false)
    val password = ObservableField("")
    val verifyButtonText = ObservableField(RWrapper.getString(R.string.dialog_sign_in_get_verification_code))
    val verifyCounting = ObservableBoolean(false)
    val submitEnabled = ObservableBoolean(false)

    var verifyTimer: CountDownTimer? = null
    /**
     * Remaining milliseconds of the current countdown, or defMillis when none is running.
     */
    var verifyRemainingMillis = defMillis

    /**
     * True only when phone has at least 11 characters, password at least 6, and the agreement is
     * ticked; an 11-digit phone with a 5-character password leaves it false.
     */
    fun refreshSubmitEnabled() {
        submitEnabled.set(
                phone.get().orEmpty().length > 0
                        && password.get().orEmpty().length > 0
                        && phone.get().orEmpty().length >= 11
                        && password.get().orEmpty().length >= 6
                        && agreementChecked.get()
        )
    }

    fun sendVerifyCode(view: MaterialButton) {
        if (phone.get().isNullOrEmpty() || phone.get()?.length.intOrZero() < 11) {
            view.showDarkSnackbar(RWrapper.getString(R.string.login_phone_check_hint))
            return
        }
        // Stays disabled until the request fails or the countdown finishes.
        view.isEnabled = false
        viewModelScope.launch(NetCoroutineException(false)) {
            try {
            Api.api(IAccountApi::class.java).getVerifyCode("login", phone.get()).run {
                if (isActionSuccess()) {
                    view.showDarkSnackbar("发送成功")
                    SPStaticUtils.put(KEY_LAST_VERIFY_CODE, phone.get())
                    startVerifyTimer(view)
                } else {
                    view.isEnabled = true
                    view.showDarkSnackbar(message)
                }
            }
            } catch (e: Exception) {
                view.isEnabled = true
                throw e
            }
        }
    }

    fun signIn(view: MaterialButton, materialCheckBox: MaterialCheckBox) {
        KeyboardUtils.hideSoftInput(view)
        // An unchecked agreement shakes the checkbox and stops before any request.
        if (!materialCheckBox.isChecked) {
            materialCheckBox.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.shake_button))
            return
        }
        // Nothing in signIn turns this back on; only refreshSubmitEnabled does.
        submitEnabled.set(false)
        viewModelScope.launch(NetCoroutineException(false)) {
            val dynamicLog = GlobalConfig.signInLog.takeIf { !TextUtils.isEmpty(it) }
            if (dynamicLog.isNullOrEmpty()) {
                logDevMessage("登录日志是空的，不传给服务器", "22222")
            }
            val request = LoginPhoneReq(dynamicLog.orEmpty(), password.get(), phone.get())
            Api.api(IAccountApi::class.java, request).loginPhone(request).run {
                // Statuses 231 and 1000 both drop any saved countdown; 231 also clears the typed
                // password, and 1000 also saves the phone. Other statuses change nothing here.
                when (status) {
                    231 -> {
                        SPStaticUtils.put(KEY_VERIFY_END_MILLIS, defMillis)
                        password.set("")
                    }
                    1000 -> {
                        SPStaticUtils.put(KEY_VERIFY_END_MILLIS, defMillis)
                        SPStaticUtils.put(KEY_LAST_VERIFY_CODE, phone.get())
                    }
                }
                // The log is used by one attempt whatever the status, so later attempts send an
                // empty value until it is set again.
                GlobalConfig.signInLog = null
                signInResult.value = this
            }
        }
    }

    // Resumes a countdown saved in preferences, otherwise counts down a full minute.
    fun startVerifyTimer(view: MaterialButton) {
        val currentTimestamp = System.currentTimeMillis()
        SPStaticUtils.getLong(KEY_VERIFY_END_MILLIS, defMillis).takeIf { it != defMillis }?.let { verifyRemainingMillis = it }
        if (verifyRemainingMillis != defMillis) {
            SPStaticUtils.getLong(KEY_VERIFY_END_MILLIS, defMillis).takeIf { it != defMillis }?.let { verifyRemainingMillis = it }
        }
        // With 42,000 ms saved, the timer runs 42 s; with nothing saved, it runs 60 s.
        val endTimestamp = currentTimestamp + (verifyRemainingMillis.takeIf { it != defMillis } ?: verifyTimestamp)
        // Cancelling first leaves only one timer updating the shared fields.
        verifyTimer?.cancel()
        verifyTimer = object : CountDownTimer(endTimestamp - currentTimestamp, 1000) {
            override fun onFinish() {
                verifyButtonText.set("重新获取")
                verifyRemainingMillis = defMillis
                verifyCounting.set(false)
                // Resetting the stored value makes the next start count a full minute.
                SPStaticUtils.put(KEY_VERIFY_END_MILLIS, defMillis)
                view.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds, truncated, so 41,500 ms displays as 41s.
                verifyButtonText.set("${millisUntilFinished / 1000}s")
                verifyRemainingMillis = millisUntilFinished
                verifyCounting.set(defMillis != millisUntilFinished)
                SPStaticUtils.put(KEY_VERIFY_END_MILLIS, millisUntilFinished)
            }
        }.start()
    }

    override fun onCleared() {
        // Stops timer callbacks from touching the button once the view model is gone.
        verifyTimer?.cancel()
        super.onCleared()
    }
}
