/*
 * Carries reward fish count, activity id, member amount, steps and ranking.
 */
package com.galvafen.miao.user.mine.sport

data class SportActiveRewardData(
    val rewardFishNum: Long,
    val activeId: String,
    val memberAmount: Long,
    val stepNum: Long,
    val ranking: Long,
)
