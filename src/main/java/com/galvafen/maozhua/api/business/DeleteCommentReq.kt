/*
 * Request naming a work and a comment, sent as work_id and comment_id.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class DeleteCommentReq(
    @SerializedName("work_id")
    val workId: Long?,
    @SerializedName("comment_id")
    val commentId: Long?
)
