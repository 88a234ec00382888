/*
 * Verifies the current user with an SMS code before a password change. The send button requests a
 * "modifyPwd" code and marks codeSent. On success it starts a VerifyTimer, which drives the
 * binding's countdownSeconds. The next button checks the typed code and, on success, replaces this
 * screen with ModifyPasswordActivity, passing along the response content. Both requests run on
 * lifecycleScope with a NetCoroutineException handler that undoes the visible state on error, and
 * onDestroy stops the timer and the loading overlay.
 */
package com.galvafen.miao.account.phone

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.account.password.ModifyPasswordActivity
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.showAppMessage
import com.galvafen.miao.databinding.ActivityVerifyPhoneBinding
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class VerifyPhoneActivity : BaseViewDataBindingActivity<ActivityVerifyPhoneBinding>(R.layout.activity_verify_phone) {

    private var verifyTimer: VerifyTimer? = null

    override fun onInitView() {
        supportActionBar?.run {
            title = "验证手机号"

            val drawable = ColorDrawable(ContextCompat.getColor(this@VerifyPhoneActivity, com.galvafen.base.R.color.color_f8f8f8))
            setBackgroundDrawable(drawable)
        }
        BarUtils.setStatusBarColor(window, RWrapper.getColor(com.galvafen.base.R.color.color_f8f8f8))
        // verifyCodeInput is prefilled with the logged-in user's phone, or an empty string when
        // there is no user or no phone.
        binding.verifyCodeInput.setText(UserInfoManager.getInstance().currentUserInfo?.phone.orEmpty())
        // Starts at 60 to match the 60-second length of VerifyTimer.
        binding.countdownSeconds = 60
        binding.phoneInput.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // phoneValid needs at least 6 characters, and a null Editable counts as length
                    // 0. For example, 5 characters gives false and 6 gives true.
                    binding.phoneValid = s?.length.intOrZero() >= 6
                }

            })
            setOnEditorActionListener(ImeSubmitListener(activity = this@VerifyPhoneActivity, action = EditorInfo.IME_ACTION_GO))
        }
        binding.sendCodeButton.setOnDelayClick {
            // If the request throws, the handler sets codeSent back to false, undoing the flag set
            // just below.
            lifecycleScope.launch(NetCoroutineException(false) { binding.codeSent = false }) {
                // codeSent is set before the request, so it is already true while the call is in
                // flight.
                binding.codeSent = true
                val response = Api.api(IAccountApi::class.java).getVerifyCode("modifyPwd")
                if (response.isActionSuccess) {
                    KeyboardUtils.showSoftInput(binding.phoneInput)
                    // Any running timer is cancelled before a new one starts, so repeated sends
                    // never leave two timers writing countdownSeconds.
                    verifyTimer?.cancel()
                    verifyTimer = VerifyTimer(this@VerifyPhoneActivity)
                    verifyTimer?.start()
                } else {
                    response.message.showAppMessage()
                    binding.codeSent = false
                }
            }
        }
        binding.nextButton.setOnDelayClick {
            // If an exception is thrown, the handler dismisses the loading overlay, because the
            // dismiss after the call would not be reached.
            lifecycleScope.launch(NetCoroutineException(false) { LoadingWrapper.getInstance().dismiss() }) {
                LoadingWrapper.getInstance().show()
                val code = binding.phoneInput.text.toString()
                val response = Api.api(IAccountApi::class.java).checkCode(code = code)
                LoadingWrapper.getInstance().dismiss()
                if (response.isActionSuccess) {
                    // This screen finishes before ModifyPasswordActivity is launched, so it is not
                    // left on the back stack behind it.
                    finish()
                    val intent = Intent(this@VerifyPhoneActivity, ModifyPasswordActivity::class.java)
                    intent.putExtra("dhksaj$%^$52", 0)
                    intent.putExtra("i8907$%^$52", response.content as String?)
                    startActivity(intent)
                } else {
                    response.message.showAppMessage()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops VerifyTimer from writing to this activity's binding after
        // destruction. The overlay is dismissed in case a code check was still running.
        verifyTimer?.cancel()
        LoadingWrapper.getInstance().dismiss()
    }

    companion object {

        const val index = 0

    }
}
