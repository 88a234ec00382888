/*
 * Chat settings that Gson reads under snake_case keys and that can be passed as a Parcelable;
 * talkMode defaults to 0.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatConfigBean(
    @SerializedName("bg_image")
    val bgImage: String? = null,
    @SerializedName("talk_mode")
    val talkMode: Int = 0
) : Parcelable
