/*
 * Closes the dialog whatever the code, and on code 1000 copies the text into the view model's
 * group info and shows a toast.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.extension.showToast

class DescUpdateResult(
    private val dialog: EditDialog, private val viewModel: GroupManagerViewModel, private val text: String
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        // Dismissed before the code check, so the dialog also closes on failure.
        dialog.dismiss()
        // 1000 is the success code of the request
        if (code == 1000) {
            viewModel.groupInfo2.get()?.let {
                it.introduction = text
                viewModel.notifyChange()
            }
            showToast("修改成功")
        }
    }
}
