/*
 * Edits a remark name of at most 10 trimmed characters in a dialog that keeps the soft keyboard
 * up. show fills the field with the current name and puts the cursor at its end. init wires the
 * Done key to the submit button and trims overlong input with a shake. Every dismiss hides the
 * keyboard first.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.R
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogRemarkBinding
import com.galvafen.views.XEditText

class RemarkDialog(globalContext: Context) : BaseDialog<DialogRemarkBinding, ConfirmParams>(globalContext, 0) {

    init {
        bindView(DialogRemarkBinding.inflate(layoutInflater))
        SizeUtils.dp2px(40f).run {
            decorViewWindowPadding(this, 0, this, 0)
        }
        // Asks for the keyboard to be shown whenever this window takes focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun dismiss() {
        // Hides the keyboard while the input is still attached to the dialog window, before
        // super.dismiss tears the window down.
        binding?.remarkInput?.apply {
            KeyboardUtils.hideSoftInput(this)
        }
        super.dismiss()
    }

    fun show(remarkName: String = "") {
        super.show()
        binding?.remarkInput?.apply {
            setText(remarkName)
            // Puts the cursor at the end, so a name of length 4 gives selection 4.
            setSelection(remarkName.length)
        }
    }

    override fun init() {
        binding?.apply {
            submitEnabled = true

            cancel.setOnDelayClick {
                dismiss()
            }

            remarkInput.apply {
                KeyboardUtils.showSoftInput(this)
                setOnEditorActionListener(
                    object : TextView.OnEditorActionListener {
                        override fun onEditorAction(
                            v: TextView?,
                            actionId: Int,
                            event: KeyEvent?
                        ): Boolean {
                            // Routes the Done key through whatever click listener submit holds, so
                            // the key and the button run the same code. Returning true consumes
                            // the action, and any other action falls through with false.
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                submit.callOnClick()
                                return true
                            }
                            return false
                        }
                    }
                )
                setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
                    override fun beforeTextChanged(s: CharSequence) {

                    }

                    override fun onTextChanged(s: CharSequence) {
                        // 超过10个字符时截断并抖动提示
                        if (TextUtils.getTrimmedLength(this@apply.text.toString()) > 10) {
                            setText(
                                s.subSequence(0, 10).toString()
                            )
                            setSelection(this@apply.text.toString().length)
                            this@apply.startAnimation(
                                AnimationUtils.loadAnimation(
                                    this@apply.context,
                                    R.anim.shake_button
                                )
                            )
                        }
                    }

                    override fun afterTextChanged(s: Editable) {

                    }
                })
            }

            // Tapping the root view only hides the keyboard.
            root.setOnClickListener {
                KeyboardUtils.hideSoftInput(remarkInput)
            }
        }
    }


}
