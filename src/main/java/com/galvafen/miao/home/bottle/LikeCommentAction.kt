/*
 * No-argument callback that passes a like request for one comment to the fragment's likeComment.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.bean.CommentBean

class LikeCommentAction(
    private val fragment: CommentListFragment,
    private val comment: CommentBean
) : () -> Unit {

    override fun invoke() {
        fragment.likeComment(comment)
    }
}
