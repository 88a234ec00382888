/*
 * Holds one list entry: a drawable, title, type and optional game, defaulting to -1, empty and
 * null.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.DrawableRes

data class FindBean(
    @DrawableRes
    val drawableRes: Int = -1,
    val title: String = "",
    val type: Int = -1,
    val game: DiscoveryBean? = null
)
