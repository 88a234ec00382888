/*
 * Hides the keyboard, puts the text into the given GroupInfo as its introduction and sends it,
 * leaving dismissal and local state to DescUpdateResult.
 */
package com.galvafen.miao.home.group

import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.maozhua.api.business.GroupSetReq
import com.galvafen.miao.dialog.EditDialog
import io.openim.android.sdk.models.GroupInfo

class DescSubmit(
    private val dialog: EditDialog, private val group: GroupInfo, private val viewModel: GroupManagerViewModel
) : (String) -> Unit {

    override fun invoke(text: String) {
        KeyboardUtils.hideSoftInput(dialog.window)
        // This changes the caller's object even if the request later fails.
        group.introduction = text
        viewModel.requestSetGroupInfo(
            GroupSetReq(group), DescUpdateResult(dialog, viewModel, text)
        )
    }
}
