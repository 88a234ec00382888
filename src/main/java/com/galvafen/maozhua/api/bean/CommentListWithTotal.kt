/*
 * Gson target for one page of comments, with its total count, an optional toast and jump link, and
 * a visibility flag.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

class CommentListWithTotal(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("work_toast")
    val workToast: String? = null,
    @SerializedName("jump_url")
    val jumpUrl : String? = null,
    @SerializedName("comments")
    val comments: MutableList<CommentBean>? = null,
    @SerializedName("is_show")
    val show: Boolean = true
)
