/*
 * Confirm callback for the join dialog. It hides the keyboard for the dialog's window, then
 * submits the entered text with the group ID through requestGroupJoin. Closing the dialog and
 * giving feedback are left to JoinRequestResultHandler.
 */
package com.galvafen.miao.home.group

import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.miao.dialog.EditDialog

/**
 * 加群对话框的确认回调：提交加群申请。
 */
internal class JoinDialogConfirmHandler(
    private val dialog: EditDialog,
    private val viewModel: GroupManagerViewModel,
    private val groupID: String,
    private val onSuccessListener: ((Int) -> Unit)?
) : (String) -> Unit {

    override fun invoke(text: String) {
        KeyboardUtils.hideSoftInput(dialog.window)

        viewModel.requestGroupJoin(
            groupID,
            text,
            JoinRequestResultHandler(dialog, onSuccessListener)
        )
    }
}
