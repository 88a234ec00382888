/*
 * Gson-mapped counters for one work, keyed by snake_case JSON names; visitorCount alone is var, so
 * it can be changed in place.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class WorkInfoBean(@SerializedName("comment_count") val commentCount:Int,
                        @SerializedName("like_count")  val likeCount:Int,
                        @SerializedName("visitor_count") var visitorCount:Int,
                        @SerializedName("work_id")  val workId:Long)
