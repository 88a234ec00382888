/*
 * Extra data attached to a chat message, mapped by Gson, with an optional user, comment and work;
 * ChatMessageBean's itemType checks the comment before the work.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatExpandBean(
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    @SerializedName("comment")
    val commentBean: CommentBean?,
    @SerializedName("work")
    val workBean: BottleWorkBean?
) : Parcelable
