/*
 * Opens the more-options dialog for a work when its more icon is tapped. The delete and visibility
 * options are wired to handlers that receive the fragment, the work and the dialog itself, and
 * then the dialog is shown.
 */
package com.galvafen.miao.user.mine

import android.widget.ImageView
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.miao.dialog.DynamicMoreDialog

class WorkMoreClick(private val fragment: MineCardFragment, private val bean: BottleWorkBean) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        DynamicMoreDialog(fragment.requireActivity(), bean).apply {
            // If the dialog's binding is null, neither option gets a handler.
            binding?.deleteTextView?.setOnDelayClick(block = DeleteWorkOptionClick(this, fragment, bean))
            binding?.singleView?.setOnDelayClick(block = VisibilityOptionClick(fragment, bean, this))
        }.show(true)
    }

}
