/*
 * Toggles a like on a comment by sending 2 when getLiked reports true and 1 otherwise. Only on a
 * successful response does it store the sent value in hasliked, move likeCount by one, emit the
 * item on eventFlow, show the animation dialog for a new like and clear the likeJobs entry.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.maozhua.api.business.LikeCommentReq
import com.galvafen.maozhua.api.operation.IWorkApi

suspend fun likeComment(fragment: CommentListFragment, item: CommentBean, commentId: Long) {
    val like = item.getLiked()
    val flag = LikeCommentReq(
        fragment.viewMode?.bottleWork?.id,
        item.id,
        if (like) 2 else 1
    )
    val api = Api.api(IWorkApi::class.java).commentLike(flag)
    if (!api.isSuccess(true)) return
    item.hasliked = flag.like
    // The count rises when getLiked now reports true and falls otherwise.
    item.likeCount = if (item.getLiked()) item.likeCount + 1 else item.likeCount - 1
    fragment.eventFlow.emit(item)
    if (item.getLiked()) {
        LottiAnimDialogFragment().show(fragment.parentFragmentManager, "lottie_anim")
    }
    fragment.likeJobs[commentId] = null
}
