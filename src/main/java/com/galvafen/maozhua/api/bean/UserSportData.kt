/*
 * Wraps the daily activity status returned after a step donation. The flags below are derived from
 * the optional history record and today's record.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户提交运动捐步后，日活动状态接口返回值
 */
data class UserSportData(
    @SerializedName("day3_history_record")
    val lasRecord: SecretSportAwardedNoCheck?,
    @SerializedName("today_record")
    val todayAcivity: SecretSportAwardToday?,
    @SerializedName("ranker_user")
    val ranker_user: List<SecretSportRanker>?,
    @SerializedName("total_fish_nums")
    var userFishNums: Long,
) {
    val hasHistory: Boolean
        get() {
            return lasRecord != null
        }

    val waitingDraw: Boolean
        get() {
            return todayAcivity != null && todayAcivity.activity_status == 1
        }

    /**
     * A missing today record or step count reads as 0, so this stays false.
     */
    val sumbited: Boolean
        get() {
            return (todayAcivity?.current_user_step ?: 0L) > 0L
        }
}
