/*
 * Pairs a tab title with its fragment, both untyped and nullable.
 */
package com.galvafen.miao.base

data class TabFragmentItem(
    val title: Any?,
    val fragment: Any?
)
