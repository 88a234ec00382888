/*
 * Holds a key and an optional data string. It is parcelable so it can travel in Android bundles
 * and intents.
 */
package com.galvafen.miao.openim.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessMsgBean(
    @SerializedName("key")
    val key:String,
    @SerializedName("data")
    val data:String? = null
):Parcelable
