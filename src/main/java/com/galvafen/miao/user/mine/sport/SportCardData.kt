/*
 * Immutable state for the sport card. The defaults describe the SPLASH state, with zero counts and
 * empty time strings.
 */
package com.galvafen.miao.user.mine.sport

/**
 * currentStepNum defaults to null rather than zero, so a missing reading stays distinct from zero
 * steps.
 */
data class SportCardData(
    val state: SportCardState = SportCardState.SPLASH,
    val totalFishNum: Long = 0L,
    val submitStepNum: Long = 0L,
    val currentStepNum: Long? = null,
    val predictFishNum: Long = 0L,
    val activeStartTime: String = "",
    val activeDrawTime: String = "",
    val activeEndTime: Long = 0L,
    val lastReward: SportActiveRewardData? = null,
    val top3Users: List<com.galvafen.maozhua.api.bean.SecretSportRanker>? = null,
    val userFishNum: Long = 0L,
)
