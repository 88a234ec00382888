/*
 * Shows a confirm-style tip whose layout is filled from the given ConfirmParams; tapping the
 * title, icon or confirm button closes it.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.view.View
import com.galvafen.base.BaseDialog
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.ViewConfirmDialogBinding

class TipDialog(globalContext: Context, data: ConfirmParams) : BaseDialog<ViewConfirmDialogBinding, ConfirmParams>(globalContext, 0, data) {
    /**
     * One listener shared by all three views, each of which just dismisses the dialog.
     */
    private val onDismissListener = View.OnClickListener {
        dismiss()
    }

    init {
        bindView(ViewConfirmDialogBinding.inflate(layoutInflater))
        // Side padding comes from the base dp_46 dimension, with none at top and bottom.
        val padding = RWrapper.getDimension(R.dimen.dp_46).toInt()
        decorViewWindowPadding(padding, 0, padding, 0)
    }

    override fun init() {
        binding?.setParams(data)
        binding?.titleView?.setOnClickListener(onDismissListener)
        binding?.iconView?.setOnClickListener(onDismissListener)
        binding?.confirmButton?.setOnClickListener(onDismissListener)
    }
}
