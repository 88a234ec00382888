/*
 * Groups a nullable resource type, work id and comment id; any of them may be null.
 */
package com.galvafen.maozhua.api.business

data class CheckResStatusReq(
    val resType: Int?,
    val workId: Long?,
    val commentId: Long?
)
