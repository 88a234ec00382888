/*
 * Plain title and content pair, either of which may be null.
 */
package com.galvafen.maozhua.api.bean

data class OssJsonBean(
    val title: String?,
    val content: String?
)
