/*
 * Derives display values from a server push status and the remaining wait in milliseconds. The
 * cooldown hint and cooldown minutes are only non-empty or non-zero when the status is 2 and the
 * wait is positive. Status 1 enables publishing, and status 5 sets the low-level flag.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

@Keep
data class ChitStatusBean(
    val push_status: Int?,
    val remaining_next_push_time: Long?,
    @SerializedName("first_work_message")
    val firstWorkMessage: String?
) {
    val chitColdHint: String
        get() {
            if (push_status != 2)
                return ""
            if ((remaining_next_push_time ?: 0L) <= 0)
                return ""

            // Converts milliseconds to whole seconds, then splits them into hours and leftover
            // minutes; for example, 5,400,000 ms gives 5400 s, which is 1 hour and 30 minutes, so
            // the hint is "1H后".
            val dateTimeMillis = (remaining_next_push_time ?: 0) / 1000
            var minuteTime = dateTimeMillis / 60 % 60
            val hourTime = dateTimeMillis / 60 / 60
            val showMinuteTime = minuteTime == 0L
            // A leftover minute count of zero is raised to 1, so 30,000 ms shows "1M后".
            if (showMinuteTime) {
                minuteTime = 1
            }
            return if (hourTime > 0) {
                "${hourTime}H后"
            } else if (minuteTime > 0) {
                "${minuteTime}M后"
            } else {
                "${minuteTime}s后"
            }
        }

    val chitColdMins: Int
        get() {
            if (push_status != 2)
                return 0
            if ((remaining_next_push_time ?: 0L) <= 0)
                return 0

            // Rounds the wait up to whole minutes, so 90,000 ms (1.5 minutes) becomes 2.
            return ceil((remaining_next_push_time ?: 0L) / 1000f / 60f).toInt()
        }

    val delayNextTime: Long
        get() = remaining_next_push_time ?: 0L

    val isShowLowLevel: Boolean
        get() = push_status == 5

    val enablePublishChit: Boolean
        get() = push_status != null && push_status == 1
}
