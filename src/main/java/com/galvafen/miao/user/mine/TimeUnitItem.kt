package com.galvafen.miao.user.mine

/**
 * 单位
 */
data class TimeUnitItem(
    val name: String,
    val unit: String
)
