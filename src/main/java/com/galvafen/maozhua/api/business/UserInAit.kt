/*
 * Pairs a user id with a nickname, read from the keys userId and nickName.
 */
package com.galvafen.maozhua.api.business

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so that UserAitBean can parcel it.
 */
@Parcelize
data class UserInAit(
    @SerializedName("userId")
    val userId: Long,

    @SerializedName("nickName")
    val nickName: String
) : Parcelable
