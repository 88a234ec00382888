/*
 * Handles input from the password-style code field. Once input is reported finished, the entered
 * text is passed as the SMS code to startLogin, which runs inside launchWithLoading on the
 * activity's lifecycleScope.
 */
package com.galvafen.miao.account.phone

import androidx.lifecycle.lifecycleScope
import com.maning.pswedittextlibrary.MNPasswordEditText
import com.galvafen.miao.base.launchWithLoading

class LoginPhonePasswordListener(private val activity: LoginPhoneActivity) : MNPasswordEditText.OnTextChangeListener {

    override fun c(text: String?, isFinished: Boolean) {
        if (!isFinished) return
        val smsCode = text!!
        launchWithLoading(
            scope = activity.lifecycleScope,
            doIt = {
                startLogin(activity = activity, smsCode = smsCode)
            }
        )
    }
}
