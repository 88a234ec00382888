/*
 * Parcelable record that Gson reads from the groupID, offSet and size keys; @Parcelize generates
 * its Parcel code.
 */
package com.galvafen.maozhua.api.business

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupAitBean(
    @SerializedName("groupID")
    val id: String,
    @SerializedName("offSet")
    val offset: Int,
    @SerializedName("size")
    val size: Int
) : Parcelable
