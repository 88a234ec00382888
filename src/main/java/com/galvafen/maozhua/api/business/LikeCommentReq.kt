/*
 * Gson writes the like value under the JSON key op; workId and commentId may be null.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class LikeCommentReq(
    @SerializedName("workId")
    val workId: Long?,
    @SerializedName("commentId")
    val commentId: Long?,
    @SerializedName("op")
    val like: Int,
)
