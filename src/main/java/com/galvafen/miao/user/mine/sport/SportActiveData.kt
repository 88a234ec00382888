/*
 * Holds one activity's index, step count, validity flag and predicted fish.
 */
package com.galvafen.miao.user.mine.sport

data class SportActiveData(
    val activeIndex: Int = 0,
    val step: Int = 0,
    val valid: Boolean = false,
    val predictFish: Int = 0,
)
