/*
 * Handles the submit click for phone login: it hides the keyboard, ignores the click while the
 * button is not clickable, reports an analytics event when enabled, and either submits directly or
 * first asks for privacy consent.
 */
package com.galvafen.miao.account.info

import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.miao.account.phone.PrivacyConfirmFragmentDialog
import com.galvafen.miao.other.AnalyseManager
import com.galvafen.views.ShapeBgTextView

internal class LoginSubmitAction(private val fragment: RegisterFragment) : (ShapeBgTextView) -> Unit {

    override fun invoke(it: ShapeBgTextView) {
        KeyboardUtils.hideSoftInput(fragment.requireActivity())
        // The keyboard is hidden even when the click is then ignored.
        if (it.isClickable) {
            if (AnalyseManager.enabled) {
                AnalyseManager.reportEvent("new_user_click_login_register", null)
            }
            // A privacyAgreed value of null or false both count as not agreed; returning after
            // showing the dialog leaves submission to its dismissCallback.
            if (fragment.privacyAgreed.value != true) {
                KeyboardUtils.hideSoftInput(fragment.requireActivity())
                val fragmentDialog = PrivacyConfirmFragmentDialog()
                // Confirming the privacy dialog counts as agreement and continues the login.
                fragmentDialog.dismissCallback = {
                    fragment.privacyAgreed.value = true
                    if (AnalyseManager.enabled) {
                        AnalyseManager.reportEvent("new_user_click_login_register_confirm", null)
                    }
                    with(RegisterFragment) { fragment.submitPhoneLogin() }
                }
                fragmentDialog.show(fragment.childFragmentManager, "privacy_confirm")
                return
            }
            with(RegisterFragment) { fragment.submitPhoneLogin() }
        }
    }
}
