/*
 * Suspending action that blocks a comment's author through the fragment's view model.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.miao.base.longOrZero

class BlockUserAction(
    private val comment: CommentBean,
    private val fragment: CommentListFragment
) {

    suspend fun block() {
        // Nothing happens if the author, their id or the view model is null.
        comment.userInfo?.userId?.longOrZero()?.also {
            fragment.getViewMode()?.blockUser(it)
        }
    }
}
