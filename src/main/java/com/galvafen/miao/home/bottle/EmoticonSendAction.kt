/*
 * Sends a chosen emoticon as a type 99 comment with no title, attaching a media record built from
 * the bean.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.maozhua.api.business.CommentMedias
import com.galvafen.maozhua.api.business.SendCommentReq

class EmoticonSendAction(
    private val fragment: CommentListFragment
) {
    suspend operator fun invoke(bean: EmoticonBean) {
        // A missing width or height falls back to the pixel size of the dp_96 dimension.
        val commentMedias = CommentMedias(
            type = 99,
            width = bean.width ?: RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_96),
            high = bean.high ?: RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_96),
            objectId = bean.objectId,
            memeId = bean.id
        )
        // Returns without sending when no bottle work id is available.
        fragment.sendComment(
            SendCommentReq(
                workId = fragment.viewMode?.bottleWork?.id ?: return,
                type = 99,
                title = null,
                commentObject = commentMedias
            )
        )
    }
}
