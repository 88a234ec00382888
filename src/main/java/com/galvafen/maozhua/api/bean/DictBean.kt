/*
 * Dictionary entry with code, key and value, plus a mutable title and selection state.
 */
package com.galvafen.maozhua.api.bean

data class DictBean(
    val code: String?,
    val key: String?,
    val value: String?,
    var title: String = "",
    var isSelected: Boolean = false
)
