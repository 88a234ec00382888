/*
 * Parcelable real-name verification result, parsed by Gson from status and identity.
 */
package com.galvafen.maozhua.api.business

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RealNameAuthResp(
    @SerializedName("status") val status: Boolean,
    @SerializedName("identity") val adult: Int,//2为成年
) : Parcelable {
    /**
     * Returns true only when the identity value is exactly 2, and false for every other value.
     */
    fun isAdult(): Boolean {
        return adult == 2
    }
}
