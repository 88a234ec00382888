/*
 * Models one task read by Gson, with snake_case JSON keys mapped to fields, and decides completion
 * from either counts or a status code.
 */
package com.galvafen.maozhua.api.bean.task

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TaskBean(
    var count: Int,
    @SerializedName("target_count") val targetCount: Int,
    val reward: String,
    val type: Int,
    @SerializedName("counter_desc") val counterDesc: String,
    val status: Int = 0
) {
    // Type 11 tasks are complete once the target count is reached; others rely on status 2
    fun isComplete(): Boolean {
        // For example, count 3 with targetCount 5 gives false for a type 11 task even when status
        // is 2.
        return if (type == 11) count >= targetCount else status == 2
    }

    /**
     * Parses reward on each access, so a reward that is not a valid decimal number throws
     * NumberFormatException here.
     */
    val rewardBigDecimal: BigDecimal
        get() = BigDecimal(reward)

    companion object {

        const val TASK_GROUP_BY_CREATE = 11
        const val TASK_GROUP_USER_BY_ACTIVE = 11
        const val TASK_SIGN_IN = 11
        const val TASK_PLAY_GAME = 11
        const val TASK_SEE_WORK = 11
        const val TASK_SEND_SHARE = 11
        const val TASK_SEND_COMMENT = 11
    }
}
