/*
 * Gson model holding a work id and an optional comment id, read from work_id and comment_id. Two
 * beans are equal when both ids match, and hashCode uses the same two fields, so it can serve as a
 * map key. A null commentId hashes as 0.
 */
package com.galvafen.miao.home

import com.google.gson.annotations.SerializedName

class AtMsgBean {
    @SerializedName("work_id")
    var workId: Long = 0

    @SerializedName("comment_id")
    var commentId: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AtMsgBean) return false

        if (workId != other.workId) return false
        if (commentId != other.commentId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = workId.hashCode()
        result = 31 * result + (commentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AtMsgBean(workId=$workId, commentId=$commentId)"
    }
}
