package com.galvafen.miao.user.mine.sport

/**
 * One row of the steps content provider; each comment names the source column.
 */
data class Step(
    val id: Int,  // _id
    val mBeginTime: Long,  // _begin_time
    val mEndTime: Long,  // _end_time
    val mMode: Int,  // _mode
    val mSteps: Int,  // _steps
)
