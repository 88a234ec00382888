/*
 * Parcelable pair of a required work and an optional comment.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageResultBean(val workInfo:BottleWorkBean,val commentInfo:CommentBean?):Parcelable{}
