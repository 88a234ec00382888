/*
 * Shows a bottom-anchored dialog built from the complain layout, closed by tapping its title text.
 * It also nests DialogData, which holds content text, an optional icon and a list of MenuItem
 * entries.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.view.Gravity
import com.galvafen.base.BaseDialog
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogComplainBinding

class BottomMenuDialog(globalContext: Context) :
    BaseDialog<DialogComplainBinding, ConfirmParams>(globalContext) {

    init {
        // The view is bound first, then the dialog is anchored to the bottom and given the bottom
        // entry animation.
        bindView(DialogComplainBinding.inflate(layoutInflater))
        gravity(Gravity.BOTTOM)
        animType(AnimInType.BOTTOM)
    }

    override fun init(){
        binding?.apply {
            titleText?.setOnClickListener{
                dismiss()
            }
        }
    }

    /**
     * 弹窗数据
     */
    data class DialogData(
        val content: String = "",
        val externItems: List<MenuItem>,
        val icon: String? = null,
    )

    /**
     * Each entry pairs a display title and integer code with the callback to run for it.
     */
    class MenuItem(val title: String, val code: Int, val action: () -> Unit)
}
