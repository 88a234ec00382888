/*
 * Parcelable tag record whose six fields, including sort order and tagId, may all be null.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkTag(
    val desc: String?,
    val icon: String?,
    val image: Boolean?,
    val name: String?,
    val sort: Int?,
    val tagId: Int?
) : Parcelable
