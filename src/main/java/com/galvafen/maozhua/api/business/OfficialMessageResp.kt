/*
 * Holds the latest official message and a nullable total count.
 */
package com.galvafen.maozhua.api.business

import com.galvafen.maozhua.api.bean.OfficialMessageBean

data class OfficialMessageResp(
    val last: OfficialMessageBean?,
    val total: Int?
) {
    /**
     * Formats total as a badge string: null gives "0", above 99 gives "99+", so 100 gives "99+"
     * and 42 gives "42".
     */
    fun totalMax(): String {
        return if (total == null) {
            "0"
        } else {
            if (total?.compareTo(99) ?: 0 > 0) "99+" else total.toString()
        }
    }
}
