/*
 * Holds the data for posting a comment on a work, with Gson wire names set by SerializedName.
 * Mentioned users and groups travel as lists, and the reply fields identify the comment being
 * answered.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.bean.CommentBean

/**
 * Default arguments run when the object is built. Longitude and latitude copy
 * GlobalConfig.currentLocation at that moment and stay null when no location is set. createTime
 * takes the current epoch milliseconds.
 */
data class SendCommentReq(
    @SerializedName("comment_type") var type: Int = 1,
    val title: String?,
    @SerializedName("comment_object")  val commentObject: CommentMedias? = null,
    @SerializedName("file_size")  val fileSize: Long? = null,
    val longitude: Double? = GlobalConfig.currentLocation?.longitude,
    val latitude: Double? = GlobalConfig.currentLocation?.latitude,
    @SerializedName("create_time") val createTime: Long = System.currentTimeMillis(),
    @SerializedName("work_id") val workId: Long,
    @SerializedName("reminds") val aitList: List<UserAitBean>? = null,
    @SerializedName("remind_group") val groupsAitList: List<GroupAitBean>? = null,
    //回复评论专用
    @Expose var reply: CommentBean? = null,
    @SerializedName("be_comment_id") var replyCommentId: Long? = null,
    @SerializedName("be_comment_user_id") var replyUserId: Long? = null
)
