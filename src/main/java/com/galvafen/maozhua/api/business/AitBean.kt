/*
 * Holds a user id with an offset and size, plus an optional user, read from JSON by Gson and
 * passed between Android components as a Parcelable.
 */
package com.galvafen.maozhua.api.business

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "offSet" is spelled differently from the property name, so the annotation must
 * stay.
 */
@Parcelize
data class AitBean(@SerializedName("userId") val userId: Long,
      @SerializedName("offSet") val offset: Int,
      @SerializedName("size") val size: Int,
      @SerializedName("user") val user: UserInAit? = null
      ) : Parcelable
