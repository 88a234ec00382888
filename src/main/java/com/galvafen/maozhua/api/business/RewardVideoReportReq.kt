/*
 * Reward video report body in which nonce and ts are set anew for each instance unless passed in.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

import java.util.UUID

data class RewardVideoReportReq(
    val nonce: String = UUID.randomUUID().toString(),
    @SerializedName("reward_type") val rewardType: Int = 0,
    var sign: String = "",
    val ts: Long = System.currentTimeMillis(),
    @SerializedName("user_id") val userId: Long,
) {
    /**
     * Returns this same instance, not a copy.
     */
    fun value(): RewardVideoReportReq{
        return this
    }
}
