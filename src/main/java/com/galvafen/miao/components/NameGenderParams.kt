package com.galvafen.miao.components

import com.blankj.utilcode.util.SizeUtils

/**
 * What a [NameGenderTextView] shows: the bold [name], a VIP icon before it and a gender icon after
 * it; [textSize] in pixels.
 */
data class NameGenderParams @JvmOverloads constructor(
    @JvmField val name: String,
    @JvmField val isBoy: Boolean,
    @JvmField val isVip: Boolean = false,
    @JvmField val showGender: Boolean = true,
    @JvmField val textSize: Float = SizeUtils.sp2px(15f).toFloat(),
)
