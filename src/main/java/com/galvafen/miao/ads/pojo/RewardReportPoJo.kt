/*
 * Reward report payload with a numeric type and a scope that defaults to 0 when omitted.
 */
package com.galvafen.miao.ads.pojo

import com.google.gson.annotations.SerializedName

data class RewardReportPoJo(
    @SerializedName("type") val type: Int,
    @SerializedName("scope") val scope: Long = 0
) {
    /**
     * Codes for the type field, numbered consecutively from 11 to 15.
     */
    companion object {
        const val TYPE_WORK = 11
        const val TYPE_GAME = 12
        const val TYPE_SPORT = 13
        const val TYPE_STAR_SIGN = 14
        const val TYPE_SIGN_IN = 15
    }
}
