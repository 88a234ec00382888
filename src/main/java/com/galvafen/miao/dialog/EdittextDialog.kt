/*
 * Shows a bottom-anchored text input dialog with no dim or animation. The constructor binds and
 * configures the layout, and the init override wires up the edit text. setContent and
 * show(content) fill the text before the dialog appears. Every text change is forwarded to
 * textListener as a String. The IME done action clicks the send button, so sending is handled in
 * that button's listener. A window callback set in init closes the dialog when it reports a height
 * of 10 or less.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.BaseDialog
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogEditTextBinding

class EdittextDialog(private var globalContext: Context) :
    BaseDialog<DialogEditTextBinding, ConfirmParams>(globalContext, 0) {
    /**
     * 通过该listener监听文字变化
     */
    var textListener: ((String) -> Unit)? = null

    init {
        val layout = DialogEditTextBinding.inflate(layoutInflater)
        bindView(layout)
        canceledOnTouchOutside(true)
        canceledCancelable(true)
        gravity(Gravity.BOTTOM)
        animType(null)
        dimAmount(0F)
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the soft keyboard whenever it
        // gains focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun dismiss() {
        binding?.edit?.let { KeyboardUtils.hideSoftInput(it) }
        super.dismiss()
    }

    fun getContent(): CharSequence {
        return binding?.edit?.text ?: ""
    }

    override fun init() {
        binding?.edit?.apply {
            KeyboardUtils.showSoftInput(this)
            this.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Kotlin's toString on a null s yields the text "null", so the listener always
                    // receives a non-null String.
                    textListener?.invoke(s.toString())
                }
            })
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Returning true consumes the done action, so it is not handled any further.
                    binding?.btnSend?.callOnClick()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
        window?.let {
            // 软键盘收起时关闭对话框
            KeyboardUtils.registerSoftInputChangedListener(it) { keyboardHeight ->
                if (keyboardHeight <= 10) {
                    dismiss()
                }
            }
        }
    }

    fun setContent(content: String) {
        binding?.edit?.apply {
            this.setText(content)
            // This puts the cursor after the last character; for example, "abc" gives selection 3.
            this.setSelection(content.length)
        }
    }

    fun show(content:String) {
        // The text is set before showing, so the dialog never appears with stale content.
        setContent(content)
        show()
    }

}
