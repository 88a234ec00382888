/*
 * Shows a confirmation dialog built from a ConfirmDialogData, which must be assigned before the
 * view is created. onViewCreated fills in the title and message. It inflates one button per item
 * in list order, with spacers between them, and shows the hint and custom frames only when they
 * are present. Each button click runs that item's callback and then dismisses the dialog.
 * dismissAllowingStateLoss runs the data's onDismiss before the base dismissal.
 */
package com.galvafen.views.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.R
import com.galvafen.base.inflateView
import com.galvafen.base.setOnDelayClick
import com.galvafen.views.databinding.DialogConfirmBinding

class GeneralDialog :
    BaseViewBindingDialogFragment<DialogConfirmBinding>(DialogConfirmBinding::inflate) {
    /**
     * Read only in onViewCreated and dismissAllowingStateLoss; when it is null, nothing is bound
     * and no onDismiss runs.
     */
    var data: ConfirmDialogData? = null

    override fun dismissAllowingStateLoss() {
        // Running here makes onDismiss fire for button clicks and root taps alike, before the base
        // dismissal.
        data?.onDismiss?.invoke()
        super.dismissAllowingStateLoss()
    }

    override fun getTheme(): Int {
        return R.style.dialog_confirm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val data = data ?: return
        binding.tvTitle.text = data.title
        binding.tvContent.let {
            val text = data.message
            it.text = text
            // A null or empty message collapses the content view entirely.
            if (text.isNullOrEmpty()) {
                it.visibility = View.GONE
            }
        }
        data.btns.forEachIndexed { index, btnItem ->
            val layoutId: Int = when (btnItem.style) {
                BtnStyle.Positive -> com.galvafen.views.R.layout.layout_confirm_dialog_positive_btn
                BtnStyle.Negative -> com.galvafen.views.R.layout.layout_confirm_dialog_negative_btn
            }
            val btnView = binding.llBtns.inflateView(layoutId) as TextView
            btnView.text = btnItem.text
            btnView.setOnDelayClick {
                btnItem.callback?.invoke()
                dismissAllowingStateLoss()
            }
            // A spacer precedes every button but the first; for example, three buttons yield
            // button, space, button, space, button.
            if (index != 0) {
                val space = View(context)
                // The spacer has width SizeUtils.dp2px(8f) and height 0, so only horizontal space is
                // added.
                binding.llBtns.addView(space, SizeUtils.dp2px(8f), 0)
            }
            binding.llBtns.addView(btnView)
        }
        val hint = data.hint
        if (!hint.isNullOrEmpty()) {
            binding.tvHint.run {
                this.visibility = View.VISIBLE
                this.text = hint
            }
        }

        if (data.topView != null) {
            binding.flCustomViewTop.run {
                visibility = View.VISIBLE
                addView(this.inflateView(0))
            }
        }
        if (data.centerView != null) {
            binding.flCustomViewCenter.run {
                visibility = View.VISIBLE
                addView(this.inflateView(0))
            }
        }

        // When closable, tapping the root also dismisses the dialog and so triggers onDismiss.
        if (data.closable) {
            binding.root.setOnDelayClick {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {}
}
