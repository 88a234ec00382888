/*
 * Paging parameters: rows defaults to 100 and lastWorkId to 0, serialized as last_work_id.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class GetUnreadCommentWork(
    val rows: Int = 100,
    @SerializedName("last_work_id")
    val lastWorkId: Long = 0
)
