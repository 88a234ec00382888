/*
 * Bottom dialog that asks the user to confirm the privacy terms: initPrivacyTextView sets up its
 * text, the close icon only dismisses, and the submit button dismisses and then runs
 * dismissCallback.
 */
package com.galvafen.miao.account.phone

import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.DialogLoginPrivacyConfirmBinding
import com.galvafen.miao.extension.initPrivacyTextView

/**
 * <pre>
 *     <p>@Description:隐私确认对话框</p>
 * </pre>
 */
class PrivacyConfirmFragmentDialog : BaseBottomDialog<DialogLoginPrivacyConfirmBinding>(DialogLoginPrivacyConfirmBinding::inflate){

    init {
        isCancelable = true
    }

    /**
     * Set by the caller and run only from the submit button, never on close or cancel.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onContentReady() {
        binding?.closeIcon?.setOnDelayClick {
            dismiss()
        }
        binding?.privacyText?.let { initPrivacyTextView(it) }
        binding?.submitButton?.setOnDelayClick {
            dismissAllowingStateLoss()
            dismissCallback?.invoke()
        }
    }
}
