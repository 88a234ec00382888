/*
 * Opens the reply input for a comment. In teenager mode it shows a tip dialog instead, explaining
 * that a comment can't be started.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.input.InputFragment

class ReplyInputAction(
    private val fragment: CommentListFragment,
    private val comment: CommentBean
) : () -> Unit {

    override fun invoke() {
        if (GlobalConfig.isTeenagerMode) {
            TipDialog(
                fragment.requireContext(),
                ConfirmParams(
                    "无法发起评论",
                    "青少年模式开启时无法发起评论，请关闭该模式后重试",
                    "我知道了",
                )
            ).show()
        } else {
            // Records the target comment on the view model before the input opens; this is skipped
            // if the view model is null.
            fragment.getViewMode()?.selectedComment = comment
            InputFragment.show(
                fragment.parentFragmentManager,
                "回复:@${comment.userInfo?.name}",
                intArrayOf(100, 101),
                0,
                GlobalConfig.getConfig()?.commentWordCount ?: 50
            )
        }
    }
}
