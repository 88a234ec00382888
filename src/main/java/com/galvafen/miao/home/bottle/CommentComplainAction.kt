/*
 * Runs as a no-argument callback that only when isConvoy is true, and viewMode is non-null, passes
 * the comment id converted by longOrZero to deleteComment; otherwise it does nothing.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.miao.base.longOrZero

class CommentComplainAction(
    private val isConvoy: Boolean,
    private val fragment: CommentListFragment,
    private val item: CommentBean,
) :
    () -> Unit {
    override fun invoke() {
        if (isConvoy) {
            fragment.viewMode?.apply {
                val commentId = item.id.longOrZero()
                deleteComment(commentId)
            }
        }
    }

}
