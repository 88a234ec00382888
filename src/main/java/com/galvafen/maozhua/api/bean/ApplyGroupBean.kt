/*
 * Models a user's request to join a group, built from JSON and turned into a one-line notice.
 * parseFromJson maps the JSON with Gson, logs the input and the result, and returns null on any
 * failure. getContent then shortens the group name and nickname and joins them around fixed
 * Chinese text announcing the join request.
 */
package com.galvafen.maozhua.api.bean

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName
import com.galvafen.base.ellipsizeTo

data class ApplyGroupBean (
    @SerializedName("groupID")
    val  groupID :String,
    @SerializedName("groupName")
    val  groupName: String?,
    @SerializedName("userID")
    val  userID: String,
    @SerializedName("nickname")
   val  nickname: String?
){

    /**
     * Group name is cut to 4 and nickname to 5 via ellipsizeTo; a null one prints as "null" in the
     * text.
     */
    fun getContent(): String {
        Log.d(TAG, "create called")
        val shortGroupName = groupName?.let { it.ellipsizeTo(4) }
        val shortNickname = nickname?.let { it.ellipsizeTo(5) }
        val prefix = "收到来自${'@'}"
        val suffix = " 的进群申请"
        // Group name comes first, then a space, then the prefix running straight into the nickname
        // and suffix.
        return "$shortGroupName $prefix$shortNickname$suffix"
    }

    companion object {
        /**
         * Both methods log under this tag.
         */
        private const val TAG = "ConversationBean"
        fun parseFromJson(json: String): ApplyGroupBean? {
            Log.d(TAG, "parseFromJson() called with: json = $json")
            return try {
                val result = GsonUtils.fromJson(
                    json,
                    ApplyGroupBean::class.java
                ) as ApplyGroupBean
                Log.d(TAG, "parseFromJson() called with: result= $result")
                result
            } catch (e: Exception) {
                // Failures are only printed, so callers must handle a null result.
                e.printStackTrace()
                null
            }
        }
    }

}
