/*
 * Shows a non-cancelable dialog that collects text from an input field and hands it to
 * onSureListener. The type, SWITCH or EDIT, only decides how the bound agreed flag is derived from
 * the current user's isTalkOpenMode. A text watcher keeps the submit button enabled only while the
 * field is non-empty. The keyboard's Done action goes through the same submit handler, which
 * dismisses the dialog before calling the listener.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.databinding.DialogMessageConfigDescBinding

class MessageConfigDescDialog(globalContext: Context, val type: Int = 0) : BaseDialog<DialogMessageConfigDescBinding, Int>(globalContext, 0) {

    companion object {

        const val SWITCH = 0

        const val EDIT = 1

    }

    /**
     * Receives the entered text after the dialog has been dismissed, and is never called with an
     * empty string.
     */
    var onSureListener: ((String) -> Unit)? = null

    val isEdit
        get() = type == EDIT

    val isSwitch
        get() = type == SWITCH

    init {
        val inflated = DialogMessageConfigDescBinding.inflate(layoutInflater)
        bindView(inflated)
        // 24dp is converted to pixels and applied to the left and right sides only.
        val padding = SizeUtils.dp2px(24f)
        decorViewWindowPadding(padding, 0, padding, 0)
    }

    override fun init() {
        setCancelable(false)
        val userInfo = UserInfoManager.instance.currentUserInfo
        binding?.userInfo = userInfo
        // A null user info or a null flag counts as false, so in that case agreed becomes true in
        // SWITCH mode and false in EDIT mode.
        binding?.agreed = if (isSwitch) userInfo?.isTalkOpenMode.booleanOrFalse().not() else
            userInfo?.isTalkOpenMode.booleanOrFalse()
        binding?.hintText?.setOnDelayClick {
            dismiss()
        }
        binding?.submitButton?.setOnDelayClick {
            val inputContent = binding?.inputEdit?.run { text?.toString() }
            // Empty input is still checked here because the Done action reaches this handler
            // through callOnClick, which does not look at whether the button is enabled.
            if (inputContent.isNullOrEmpty()) {
                return@setOnDelayClick
            }
            dismiss()
            onSureListener?.invoke(inputContent.orEmpty())
        }
        // "Done" on the keyboard acts like the submit button
        binding?.inputEdit?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding?.submitButton?.callOnClick()
                true
            } else {
                false
            }
        }
        binding?.inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding?.submitButton?.run {
                    val enable = s.isNullOrEmpty().not()
                    isActivated = enable
                    isEnabled = enable
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

}
