/*
 * Parcelable reminder record linking a work, a comment and users; with no @SerializedName, Gson
 * would match JSON keys to these exact property names.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RemindBean(
    val commentId: Long,
    val commentUserId: Long,
    val createTime: Long,
    val id: Long,
    val remindOffSet: Int,
    val remindSize: Int,
    val remindType: Int,
    val remindUserId: Long,
    val workId: Long,
    val workUserId: Long
):Parcelable
