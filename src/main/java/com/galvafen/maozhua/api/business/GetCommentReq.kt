/*
 * Paged request for one work's comments; only workId has no default, so callers must set it.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class GetCommentReq(
    val rows: Int = 20,
    @SerializedName("last_id")
    val lastId: Long = 0,
    @SerializedName("work_id")
    val workId: Long,
    @SerializedName("pull_type")
    val pullType: Int = -1
)
