/*
 * Holds nullable arrest counts, personal and total, and a reward.
 */
package com.galvafen.maozhua.api.bean

data class ArrestBean(
    val personalSuccess: Int?,
    val personalSuccessToday: Int?,
    val personalToday: Int?,
    val reward: Int?,
    val totalToday: Int?
)
