/*
 * Closes the join dialog whatever the result code is and shows a toast only for code 1000. It then
 * forwards every code, 1000 or not, to the optional listener.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.extension.showToast

/**
 * 加群申请的结果回调：关闭对话框，成功时给出提示，并把结果转交给 [onSuccessListener]。
 */
internal class JoinRequestResultHandler(
    private val dialog: EditDialog,
    private val onSuccessListener: ((Int) -> Unit)?
) : (Int) -> Unit {

    override fun invoke(errCode: Int) {
        dialog.dismiss()
        if (errCode == 1000) {
            showToast("已发送申请～")
        }
        onSuccessListener?.invoke(errCode)
    }
}
