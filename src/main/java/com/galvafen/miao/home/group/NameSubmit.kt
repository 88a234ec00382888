/*
 * Checks a new group name from the edit dialog. When it is valid, the dialog closes and an update
 * carrying only the group id and name is sent, with RequestNicknameCallback handling the result.
 */
package com.galvafen.miao.home.group

import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.maozhua.api.business.GroupSetReq
import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.friend.group.isValidGroupName
import io.openim.android.sdk.models.GroupInfo

class NameSubmit(
    private val dialog: EditDialog, private val viewModel: GroupManagerViewModel
) : (String) -> Unit {

    override fun invoke(text: String) {
        KeyboardUtils.hideSoftInput(dialog.window)
        // Blank or whitespace-only text gets a toast, and the dialog stays open.
        if (text.trim().isEmpty()) {
            showToast("群聊名称不可为空")
        } else if (text.isValidGroupName()) {
            dialog.dismiss()
            val req = GroupInfo().apply {
                groupID = viewModel.groupInfo2.get()?.groupID
                groupName = text
            }
            viewModel.requestSetGroupInfo(
                GroupSetReq(req), RequestNicknameCallback(
                    viewModel, text
                )
            )
        } else {
            showToast("仅支持输入中英文、数字、下划线、减号")
        }
    }
}
