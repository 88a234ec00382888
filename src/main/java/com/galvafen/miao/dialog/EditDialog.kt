/*
 * Shows a modal text-input dialog with 40dp window padding and a keyboard that opens
 * automatically. It uses either a multi-line or a single edit view, chosen by isSingleView. Only
 * the chosen view is set up with the hint, the prefilled text, the length limit, the newline cap
 * and the counters. Submit passes that same view's text to onClickSureListener. The hin view, like
 * dismiss(), hides the keyboard before the dialog closes.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.WindowManager
import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.databinding.DialogEditBinding
import com.galvafen.views.XEditText

/**
 * @Description: 编辑框弹窗  Title 输入框 2个按钮
 */
class EditDialog(globalContext: Context, data: EditDialog.EditParams) :
    BaseDialog<DialogEditBinding, EditDialog.EditParams>(globalContext, 0, data) {

    init {
        bindView(DialogEditBinding.inflate(layoutInflater))
        val padding = SizeUtils.dp2px(40f)
        decorViewWindowPadding(padding, padding, padding, padding)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // Outside taps and back presses are ignored, so the dialog closes only through hin or a
        // dismiss() call. Submit never dismisses it, so any closing after confirmation is left to
        // onClickSureListener.
        canceledOnTouchOutside(false)
        canceledCancelable(false)
    }

    /**
     * 按钮事件
     */
    var onClickSureListener: ((content: String) -> Unit)? = null

    override fun init() {
        binding?.params = data
        // Only the visible view receives the text watcher and keyboard focus. The other view is
        // hidden below without being configured.
        if (data?.isSingleView.booleanOrFalse()) {
            binding?.editSingle?.let { init(it) }
        } else {
            binding?.edit?.let { init(it) }
        }
        binding?.edit?.isVisible = !data?.isSingleView.booleanOrFalse()
        binding?.editSingle?.isVisible = data?.isSingleView.booleanOrFalse()

        binding?.hin?.setOnDelayClick {
            dismiss()
        }

        binding?.submit?.setOnDelayClick {
            // The text is read from the same view that was chosen during setup, so the listener
            // receives exactly what the user edited.
            onClickSureListener?.invoke(
                if (data?.isSingleView.booleanOrFalse()) {
                    binding?.editSingle?.text.toString()
                } else {
                    binding?.edit?.text.toString()
                }
            )
        }
    }

    private fun init(view: XEditText) {

        // A null hint or null prefilled text becomes an empty string.
        view.hint = data?.hint ?: ""
        view.setText(data?.text ?: "")

        if (data?.singleLine.booleanOrFalse()) {
            view.setSingleLine()
        }

        // Puts the cursor after any prefilled text. For example, the text "abc" gives a selection
        // of 3.
        if (!TextUtils.isEmpty(data?.text)) {
            view.setSelection(data?.text?.length.intOrZero())
        }

        //自动打开软键盘
        KeyboardUtils.showSoftInput(view)

        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the newlines in the whole current text. Four newlines (five lines) are
                // accepted, but typing a fifth newline makes the count 5 and triggers the
                // rollback.
                val s = str.toString()
                var trans = 0
                for (i in s.indices) {
                    if (TextUtils.equals(s[i].toString(), "\n")) {
                        trans++
                    }
                }
                // 换行超过 4 个时回退本次输入
                if (trans > 4) {
                    // Removes the characters of this input from the content, then puts the cursor
                    // at start.
                    val editable = s.removeRange(start, start + count)
                    // Cuts out only the characters just entered. For example, start 10 and count 1
                    // removes the single character at index 10, and the cursor returns to 10.
                    // Calling setText here fires onTextChanged again with the trimmed text.
                    view.setText(editable)
                    view.setSelection(start)
                }

                // Both counters show the current length against the limit. For example, "hello"
                // with maxLength 20 shows "5/20".
                binding?.right?.text = "${str?.length}/${data?.maxLength.intOrZero()}"
                binding?.left?.text = "${str?.length}/${data?.maxLength.intOrZero()}"
                // With isCancelEditNull set, empty input is allowed, so the submit button's state
                // is left untouched.
                if (data?.isCancelEditNull.booleanOrTrue()) return
                binding?.submit?.apply {
                    // Empty text makes submit unclickable and tints it btn_invalid. Any text
                    // restores the primary tint.
                    isClickable = str?.length.intOrZero() > 0
                    backgroundTintList = ColorStateList.valueOf(
                        RWrapper.getColor(
                            R.color.primary.takeIf {
                                str?.length.intOrZero() > 0
                            } ?: R.color.btn_invalid
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The fallback of 10 applies only when data is null, because maxLength itself is non-null.
        view.setMaxLength(data?.maxLength ?: 10)

        // The watcher was attached after setText, so the counters for the prefilled length are
        // written here.
        binding?.right?.text = "${view.text?.length}/${data?.maxLength.intOrZero()}"
        binding?.left?.text = "${view.text?.length}/${data?.maxLength.intOrZero()}"
    }

    /**
     * 编辑框弹窗参数
     * @param title 编辑框标题
     * @param hint 编辑框Hint字段
     * @param text 编辑框内容
     * @param button 按钮文案
     * @param cancel 按钮取消文案
     * @param maxLength 最大长度
     * @param isShowCancel 是否展示取消按钮
     * @param isSingleView 是否是单个输入框
     * @param singleLine 是否单行
     * @param isCancelEditNull 是否取消对输入框内容是否为空进行限制，默认false，即需要对输入内容进行校验
     */
    data class EditParams(
        val title: String,
        val hint: String,
        val text: String?,
        val minHeight: Int? = null,
        val maxLength: Int,
        val isSingleView: Boolean = false,
        val singleLine: Boolean = false,
        val isCancelEditNull: Boolean = false,
        val hideTextCount: Boolean = false,
        val button: String = "确认",
        val cancel: String = RWrapper.getString(com.galvafen.views.R.string.cancel),
        val isShowCancel: Boolean = true,
    )

    override fun dismiss() {
        /**
         * Hides the keyboard that was opened for the edit view while the window is still attached,
         * before the dialog closes.
         */
        KeyboardUtils.hideSoftInput(window)
        super.dismiss()
    }
}
