/*
 * Asks for confirmation before a comment is deleted: it shows a dialog whose confirm button runs
 * CommentDeleteAction with the comment's id.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.miao.R
import com.galvafen.views.DialogWrapper

class DeleteCommentAction(
    private val comment: CommentBean,
    private val fragment: CommentListFragment
) : () -> Unit {

    override fun invoke() {
        // No dialog appears when the comment id is null.
        comment.id?.toLong()?.also { commentId ->
            DialogWrapper.Builder(
                fragment.requireActivity(),
                content = fragment.getString(R.string.comment_delete_tip),
                sureText = RWrapper.getString(R.string.delete),
                sureAction = CommentDeleteAction(fragment, commentId)
            ).show()
        }
    }
}
