/*
 * A logoff dialog that hands the given LogoffViewModel to the layout's viewModel binding variable.
 * The constructor inflates the layout, pads the decor view by SizeUtils.dp2px(20F) on the left and
 * right, and allows cancelling by back press or outside touch. The close button dismisses the
 * dialog through setOnDelayClick.
 */
package com.galvafen.miao.dialog

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.account.phone.LogoffViewModel
import com.galvafen.miao.databinding.DialogLogoffBinding

class LogoffDialog(context: Context, data: LogoffViewModel) :
    BaseDialog<DialogLogoffBinding, LogoffViewModel>(context = context, data = data) {
    init {
        val layout = DialogLogoffBinding.inflate(layoutInflater)
        bindView(layout)
        decorViewWindowPadding(SizeUtils.dp2px(20F), 0, SizeUtils.dp2px(20F), 0)
        canceledOnTouchOutside(true)
        canceledCancelable(true)
    }

    override fun init() {
        binding?.let { binding ->
            binding.viewModel = data
            binding.closeButton.setOnDelayClick { dismiss() }
        }
    }
}
