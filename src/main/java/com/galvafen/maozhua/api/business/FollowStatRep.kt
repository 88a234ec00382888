/*
 * Holds a required target user id, which Gson names target_user_id.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class FollowStatRep(@SerializedName("target_user_id") val targetUserId: Long)
