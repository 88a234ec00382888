/*
 * Carries one feedback record and its reply, with every field nullable, and formats the two
 * millisecond timestamps for display.
 */
package com.galvafen.maozhua.api.bean

import com.blankj.utilcode.util.TimeUtils
import java.util.Date

data class FeedbackBean(
    val attrUrl: String?,
    val closed: Int?,
    val comment: String?,
    val contactInformation: String?,
    val createTime: Long?,
    val revertComment: String?,
    val revertTime: Long?,
    val revertUserId: Int?,
    val reverted: Int?,
    val status: Int?,
    val type: Int?,
    val userId: Int?
) {
    /**
     * Formats createTime as yyyy-MM-dd HH:mm:ss anew on each read; a null createTime gives an
     * empty string.
     */
    val showTime: String
        get() = createTime?.let {
            TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(it))
        } ?: ""

    /**
     * Formats revertTime the same way, and is empty when there is no reply time.
     */
    val showRevertTime: String
        get() = revertTime?.let {
            TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(it))
        } ?: ""


}
