/*
 * Pairs the current and previous activity data, both nullable.
 */
package com.galvafen.miao.user.mine.sport

data class UserSportData(
    val currentActive: SportActiveData? = null,
    val lastActive: SportActiveData? = null,
)
