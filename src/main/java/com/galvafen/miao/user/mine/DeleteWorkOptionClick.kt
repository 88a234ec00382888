/*
 * Handles the delete choice in a work's more-actions menu. It opens a confirmation tip dialog and
 * closes the menu. Only a tap on the confirm button deletes the item. That deletion runs through
 * the fragment's home view model, inside a loading-wrapped coroutine on the fragment's lifecycle
 * scope.
 */
package com.galvafen.miao.user.mine

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.miao.R
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.DynamicMoreDialog
import com.galvafen.miao.dialog.TipDialog

class DeleteWorkOptionClick(
    private val moreDialog: DynamicMoreDialog,
    private val fragment: MineCardFragment,
    private val item: BottleWorkBean
) : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        val hint = view.context.getString(R.string.delete_work_hint)
        val confirmParams = ConfirmParams(
            hint,
            button = RWrapper.getString(R.string.delete),
            cancel = RWrapper.getString(com.galvafen.views.R.string.cancel)
        )
        val dialog = TipDialog(view.context, confirmParams)
        // If binding is null, the confirm button gets no handler and confirming does nothing.
        dialog.binding?.confirmButton?.setOnDelayClick {
            fragment.lifecycleScope.launchWithLoading {
                dialog.dismiss()
                fragment.homeViewModel.deleteItem(item)
            }
        }
        dialog.show()
        // The menu closes at once, before the user answers the confirmation.
        moreDialog.dismiss()
    }

}
