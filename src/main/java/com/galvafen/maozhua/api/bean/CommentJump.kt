/*
 * Holds a Gson-mapped link url and label text, parcelable for passing between Android components.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentJump(
    @SerializedName("url")
    val url: String,
    @SerializedName("text")
    val text: String
) : Parcelable
