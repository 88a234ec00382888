/*
 * Payload of msg_type 4001–4004 work and comment notifications, read through gsonType in
 * BaseCustomExt.getFromJson. workId and fromUserId are declared non-null; the other IDs and the
 * comment may be null.
 */
package com.galvafen.miao.openim.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.galvafen.maozhua.api.bean.MessageResultBean
import java.lang.reflect.Type

data class NotifyWorkBean(
    @SerializedName("comment_id")
    val commentId: Long?,
    @SerializedName("comment_user_id")
    val commentUserId: Long?,
    @SerializedName("work_id")
    val workId: Long,
    @SerializedName("work_user_id")
    val workUserId: Long?,
    @SerializedName("from_user_id")
    val fromUserId: Long,
    @SerializedName("orig_comment")
    val origComment: String?,
){

    /**
     * Declared in the body, so this and workContent are left out of the data class's equals,
     * hashCode, copy and toString.
     */
    var workContentStatus: Int? = null

    var workContent: MessageResultBean? = null

    companion object {
        val gsonType: Type = object : TypeToken<BaseCustomExt<NotifyWorkBean>>() {}.type
    }
}
