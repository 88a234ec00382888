/*
 * Summary of one ranking round: its number, total amount and date, plus the first-place user's ID,
 * nickname and face URL, renamed from the no1_ JSON keys.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RedpacketRankMsg(
    @SerializedName("no")
    val no: Int,
    @SerializedName("total_amount")
    val amount: Long,
    @SerializedName("date")
    val date: Long,
    @SerializedName("no1_user_id")
    val userID: Long,
    @SerializedName("no1_nickname")
    val userName: String,
    @SerializedName("no1_face_url")
    val userPhoto: String
) : Parcelable
