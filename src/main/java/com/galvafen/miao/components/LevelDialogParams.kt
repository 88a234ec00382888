package com.galvafen.miao.components

/**
 * Carries nullable values for a level dialog: a description, three labels and levelBg.
 */
data class LevelDialogParams(
    val desc: String?,
    val label1: String?,
    val label2: String?,
    val label3: String?,
    val levelBg: Int?,
)
