/*
 * Shows a bottom-anchored menu for a BottleWorkBean that can be closed by an outside tap or back
 * press. The binding's enabled flag starts from the bean's isShowScope, and a caller can replace
 * it through show(Boolean).
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.view.Gravity
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.miao.databinding.DialogDynamicMoreBinding

class DynamicMoreDialog(context: Context, data: BottleWorkBean) :
    BaseDialog<DialogDynamicMoreBinding, BottleWorkBean>(context, data = data) {

    init {
        bindView(DialogDynamicMoreBinding.inflate(layoutInflater))
        gravity(Gravity.BOTTOM)
        animType(AnimInType.BOTTOM)
        canceledOnTouchOutside(true)
        canceledCancelable(true)
    }

    override fun init() {
        binding?.apply {
            // The bean reference and isShowScope are both nullable, so enabled may receive null
            // here.
            enabled = data?.isShowScope
            deleteTextView.setOnDelayClick { dismiss() }
        }
    }

    /**
     * Sets enabled after show() returns, so the caller's value is written after anything that
     * show() itself triggers.
     */
    fun show(enabled: Boolean) {
        show()
        binding?.enabled = enabled
    }

}
