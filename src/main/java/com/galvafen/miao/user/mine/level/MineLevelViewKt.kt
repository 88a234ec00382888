/*
 * Maps a user level to the colours and background drawable of the level card. Levels 0 to 5 each
 * have their own colour resources, and any other level, negative ones included, falls back to
 * defaults. Every resource is resolved through RWrapper when called, so the results are colour
 * values, not resource ids.
 */
@file:JvmName("MineLevelViewKt")

package com.galvafen.miao.user.mine.level

import android.graphics.drawable.GradientDrawable

import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper

/**
 * For example, level 2 gives the resolved user_level_title_color_level_2, and level 6 gives
 * textColorPrimary.
 */
fun getLevelTitleColor(level: Int): Int {
    val colorRes = when (level) {
        0 -> R.color.user_level_title_color_level_0
        1 -> R.color.user_level_title_color_level_1
        2 -> R.color.user_level_title_color_level_2
        3 -> R.color.user_level_title_color_level_3
        4 -> R.color.user_level_title_color_level_4
        5 -> R.color.user_level_title_color_level_5
        else -> R.color.textColorPrimary
    }
    return RWrapper.getColor(colorRes)
}


/**
 * Unknown levels fall back to textColorPrimary here too, so the title colour and button colour are
 * the same for them.
 */
fun getLevelButtonColor(level: Int): Int {
    val colorRes = when (level) {
        0 -> R.color.user_level_btn_color_level_0
        1 -> R.color.user_level_btn_color_level_1
        2 -> R.color.user_level_btn_color_level_2
        3 -> R.color.user_level_btn_color_level_3
        4 -> R.color.user_level_btn_color_level_4
        5 -> R.color.user_level_btn_color_level_5
        else -> R.color.textColorPrimary
    }
    return RWrapper.getColor(colorRes)
}


/**
 * 根据等级 获得背景渐变色  比较这里渐变色比较多，根据等级取不同的色值创建背景
 */
fun createLevelGradient(level: Int, cornerRadius: Int): GradientDrawable {
    // Each level has a start and an end colour resource, mapped in that order to colour ints. An
    // unknown level gets a black-to-white gradient.
    val colors = when (level) {
        0 -> intArrayOf(R.color.user_level_bg_color_0_start, R.color.user_level_bg_color_0_end)
        1 -> intArrayOf(R.color.user_level_bg_color_1_start, R.color.user_level_bg_color_1_end)
        2 -> intArrayOf(R.color.user_level_bg_color_2_start, R.color.user_level_bg_color_2_end)
        3 -> intArrayOf(R.color.user_level_bg_color_3_start, R.color.user_level_bg_color_3_end)
        4 -> intArrayOf(R.color.user_level_bg_color_4_start, R.color.user_level_bg_color_4_end)
        5 -> intArrayOf(R.color.user_level_bg_color_5_start, R.color.user_level_bg_color_5_end)
        else -> intArrayOf(R.color.black, R.color.white)
    }.map { RWrapper.getColor(it) }.toIntArray()

    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    // cornerRadius is a dimen resource id, not pixels; it is converted here.
    drawable.cornerRadius = RWrapper.getDimension(cornerRadius)
    // The start colour sits at the bottom-left and the end colour at the top-right.
    drawable.orientation = GradientDrawable.Orientation.BL_TR
    drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    // This only sets the intrinsic size; used as a view background, the drawable is stretched to
    // the view's bounds.
    drawable.setSize(20, 20)
    drawable.colors = colors

    return drawable
}
