/*
 * Holds one ad entry's settings as read from JSON, where the SerializedName keys map snake_case
 * keys such as end_time and jump_url onto camelCase properties; every field is nullable, so
 * callers must handle any missing value.
 */
package com.galvafen.miao.ads.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary-constructor properties, so any new
 * field must be declared there to be parcelled.
 */
@Parcelize
data class AdConfigPoJo(
        @SerializedName("id")
        val id: String?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("cover")
        val cover: String?,
        @SerializedName("dur")
        val dur: Int?,
        @SerializedName("end_time")
        val endTime: Long?,
        @SerializedName("jump_url")
        val jumpUrl: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("reward_dur")
        val rewardDur: Int?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("weight")
        val weight: Int?
) : Parcelable
