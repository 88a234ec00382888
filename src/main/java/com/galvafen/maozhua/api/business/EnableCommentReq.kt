/*
 * Request pairing a work id with a required integer op, with Gson naming workId as work_id.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class EnableCommentReq(
    @SerializedName("work_id")
    val workId: Long?, val op: Int
)
