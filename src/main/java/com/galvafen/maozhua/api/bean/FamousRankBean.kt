/*
 * Describes one famous-rank period: its begin, end and settle times, its length in minutes, its
 * index within a day, a status code and its user list. Gson fills each field from a snake_case
 * key, and getTimeStr turns the begin and end times into a display range.
 */
package com.galvafen.maozhua.api.bean

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName

/**
 * userList is the only nullable field here, so a period with no user list still parses.
 */
data class FamousRankBean(
    /**
     * 开始时间
     */
    @SerializedName("begin_time")
    val beginTime: Long,

    /**
     * 日期
     */
    @SerializedName("date")
    val date: Int,

    /**
     * 结束时间
     */
    @SerializedName("end_time")
    val endTime: Long,

    /**
     * 周期长度（分钟）
     */
    @SerializedName("period_in_min")
    val periodInMin: Int,

    /**
     * 一天内周期序号
     */
    @SerializedName("period_index")
    val periodIndex: Int,

    /**
     * 结算时间
     */
    @SerializedName("settle_time")
    val settleTime: Long,

    //状态
    @SerializedName("stat")
    val status: Int,

    @SerializedName("user_list")
    val userList: List<FamousRankUserBean>?
) {

    // 时间段，格式 HH:mm-HH:mm
    fun getTimeStr(): String {
        // Both ends are read as epoch milliseconds and reduced to hour and minute, so 9:00 to 9:30
        // gives "09:00-09:30" and the day is dropped.
        return TimeUtils.millis2String(beginTime, "HH:mm") + "-" + TimeUtils.millis2String(endTime, "HH:mm")
    }

    /**
     * This empty companion object gives extension functions a place to attach to the class.
     */
    companion object

}
