/*
 * Callback that forwards its fixed commentId to requestDeleteComment, and does nothing while the
 * fragment's viewMode is null.
 */
package com.galvafen.miao.home.bottle

class CommentDeleteAction(
    private val fragment: CommentListFragment,
    private val commentId: Long,
) :
    () -> Unit {
    override fun invoke() {
        fragment.viewMode?.apply {
            requestDeleteComment(commentId)
        }
    }
}
