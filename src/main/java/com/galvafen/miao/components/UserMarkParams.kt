/*
 * Holds display options for a user name mark: text, gender flag, color and pixel font size.
 */
package com.galvafen.miao.components

import androidx.annotation.ColorInt
import androidx.annotation.Px

data class UserMarkParams(
    val name: CharSequence? = null,
    /**
     * 是否是男性
     */
    val isBoy: Boolean = false,
    @ColorInt
    val color: Int = 0,
    /**
     * 字号
     */
    @Px
    val fontSize: Int = 0,
)
