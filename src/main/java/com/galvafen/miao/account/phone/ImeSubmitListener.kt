package com.galvafen.miao.account.phone

import android.view.KeyEvent
import android.widget.TextView

/**
 * Submits the verify-phone screen when the keyboard's [action] key is pressed; other keys keep
 * their default handling.
 */
class ImeSubmitListener(private val activity: VerifyPhoneActivity, private val action: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != action) return false
        activity.binding.nextButton.performClick()
        return true
    }
}
