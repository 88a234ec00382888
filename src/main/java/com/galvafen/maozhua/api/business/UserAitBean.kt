/*
 * Gson fills offset from the JSON key offSet; a missing user stays null.
 */
package com.galvafen.maozhua.api.business

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize needs the nested UserInAit to be Parcelable too.
 */
@Parcelize
data class UserAitBean(
    @SerializedName("userId")
    val userId: Long,

    @SerializedName("offSet")
    val offset: Int,

    @SerializedName("size")
    val size: Int,

    @SerializedName("user")
    val user: UserInAit? = null
) : Parcelable
