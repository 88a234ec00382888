/*
 * Parcelable, Gson-mapped level-up dialog payload holding an icon string and rich-text message.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LevelUpPopUP(
    @SerializedName("icon") //弹框图标
    val icon: String,
    @SerializedName("text") //弹框的富文本信息
    val text: String
) : Parcelable
