/*
 * Custom view that inflates the invite-code layout and wires three clicks: the close area calls
 * onClickClose, the paste text copies six-character clipboard text into the input, and the confirm
 * button checks the input before passing it to onClickSure. Both constructors do the same setup.
 * The host assigns the two callbacks, which default to doing nothing.
 */
package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ClipboardUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ViewInviteCodeBinding

class InviteCodeView : ConstraintLayout {

    val binding: ViewInviteCodeBinding

    /**
     * Both callbacks default to no-ops, so clicks before the host assigns them have no effect.
     */
    var onClickClose: () -> Unit = {}
    var onClickSure: (String) -> Unit = {}

    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_invite_code, this, true
        )

        binding.closeArea.setOnDelayClick {
            onClickClose()
        }

        binding.pasteText.setOnDelayClick {
            // ClipboardUtils.getText() supplies the clipboard text. Text of any length other than 6,
            // including empty, leaves the input as it was.
            val clipboard = ClipboardUtils.getText()
            if (clipboard.length == 6) {
                binding.codeInput.setText(clipboard)
            }
        }
        binding.confirmButton.setOnDelayClick {
            // 六位邀请码检验
            if (getEnableInvite()) {
                // Reached only when getEnableInvite passed; the raw input text is handed over
                // unchanged.
                onClickSure(inputCode)
            }
        }

    }

    /**
     * Same setup as the context-only constructor, used when the view is inflated from XML with
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_invite_code, this, true
        )

        binding.closeArea.setOnDelayClick {
            onClickClose()
        }

        binding.pasteText.setOnDelayClick {
            val clipboard = ClipboardUtils.getText()
            if (clipboard.length == 6) {
                binding.codeInput.setText(clipboard)
            }
        }

        binding.confirmButton.setOnDelayClick {
            // 六位邀请码检验
            if (getEnableInvite()) {
                onClickSure(inputCode)
            }
        }
    }

    private val inputCode: String
        get() = binding.codeInput.text.toString()
    
    /**
     * Returns false and shows the length hint toast for input shorter than six characters,
     * including empty input; input of six or more characters passes.
     */
    private fun getEnableInvite(): Boolean {
        val inputCode = inputCode
        if ("" == inputCode || inputCode.length < 6) {
            ToastWrapper.showToast(RWrapper.getString(R.string.invite_hint_length))
            return false
        }
        return true
    }

    companion object
}
