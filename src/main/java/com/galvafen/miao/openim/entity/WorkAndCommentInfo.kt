/*
 * Gson-mapped mention payload; fields missing from the JSON keep their defaults, so the ids and
 * type stay null and title stays empty.
 */
package com.galvafen.miao.openim.entity

import com.google.gson.annotations.SerializedName

class WorkAndCommentInfo {
    @SerializedName("work_id")
    var workId: Long? = null

    @SerializedName("comment_id")
    var commentId: Long? = null


    @SerializedName("type")
    var type: Long? = null

    @SerializedName("title")
    var title: String = ""
}
