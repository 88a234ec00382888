/*
 * Parcelable medal record; every field is nullable, and only small_icon has a custom JSON name.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MedalBean(
    val expire: Long? = -1,
    val medalId: Int? = null,
    val icon: String? = null,
    @SerializedName("small_icon") val smallIcon : String?=null,
    val medalName: String? = null,
    val resume: String? = null,
    val timestamp:Long? = null
) :Parcelable{

}
