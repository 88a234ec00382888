/*
 * Shows a tip in the horizontal confirm layout, bound to the given ConfirmParams; the title, icon
 * and confirm button all close it on tap.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.view.View
import com.galvafen.base.BaseDialog
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.ViewConfirmHorizontalDialogBinding

class TipHorizontalDialog(globalContext: Context, data: ConfirmParams) : BaseDialog<ViewConfirmHorizontalDialogBinding, ConfirmParams>(globalContext, 0, data) {
    private val onDismissListener = View.OnClickListener {
        dismiss()
    }

    init {
        bindView(ViewConfirmHorizontalDialogBinding.inflate(layoutInflater))
        // Pads only the left and right edges, using dp_46 rounded down to whole pixels.
        val padding = RWrapper.getDimension(R.dimen.dp_46).toInt()
        decorViewWindowPadding(padding, 0, padding, 0)
    }

    override fun init() {
        // Fills the layout from the ConfirmParams passed to the constructor.
        binding?.setParams(data)
        binding?.titleView?.setOnClickListener(onDismissListener)
        binding?.iconView?.setOnClickListener(onDismissListener)
        binding?.confirmButton?.setOnClickListener(onDismissListener)
    }
}
