/*
 * Holds one gender integer, read from the JSON key "gender" and parcelable between Android
 * components.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkSetting(
    @SerializedName("gender")
    val gender: Int
) : Parcelable {}
