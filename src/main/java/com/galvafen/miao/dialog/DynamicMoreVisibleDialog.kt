/*
 * Shows a bottom-anchored dialog for a BottleWorkBean that can be closed by an outside tap or back
 * press. The binding's enabled flag is taken from the bean's isShowScope, and the all option
 * closes the dialog.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.view.Gravity
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.databinding.DialogDynamicMoreVisibleBinding

class DynamicMoreVisibleDialog(context: Context, data: BottleWorkBean) :
    BaseDialog<DialogDynamicMoreVisibleBinding, BottleWorkBean>(context, data = data) {

    init {
        bindView(DialogDynamicMoreVisibleBinding.inflate(layoutInflater))
        gravity(Gravity.BOTTOM)
        animType(AnimInType.BOTTOM)
        canceledOnTouchOutside(true)
        canceledCancelable(true)
    }

    override fun init() {
        binding?.apply {
            // Unlike DynamicMoreDialog, the nullable isShowScope passes through booleanOrFalse
            // before it reaches enabled.
            enabled = data?.isShowScope.booleanOrFalse()
            allText.setOnDelayClick { dismiss() }
        }
    }
}
