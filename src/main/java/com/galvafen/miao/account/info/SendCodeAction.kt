/*
 * Handles the send-code click: it reports an analytics event when enabled, validates the entered
 * phone number, and launches sendVerifyCode in the fragment's lifecycle scope only for a valid
 * number.
 */
package com.galvafen.miao.account.info

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.galvafen.miao.other.AnalyseManager

internal class SendCodeAction(private val fragment: RegisterFragment) : (AppCompatTextView) -> Unit {

    override fun invoke(it: AppCompatTextView) {
        if (AnalyseManager.enabled) {
            AnalyseManager.reportEvent("new_user_click_get_sms_code", null)
        }
        // Returns silently when the fragment has no binding, after the click event was already
        // reported.
        val layoutPhone = fragment.binding?.layoutPhone ?: return
        val phone = layoutPhone.etPhone?.textEx
        if (!RegisterFragment.isValidPhone(phone)) {
            if (AnalyseManager.enabled) {
                AnalyseManager.reportEvent("new_user_send_code_next_invalid_phone", null)
            }
        } else {
            fragment.lifecycleScope.launch { fragment.sendVerifyCode(phone!!) }
        }
    }
}
