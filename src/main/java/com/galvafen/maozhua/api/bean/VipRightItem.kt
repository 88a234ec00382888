/*
 * One VIP benefit entry with its icon, title and content text.
 */
package com.galvafen.maozhua.api.bean

data class VipRightItem(
    val icon: String,
    val title: String,
    val content: String
)
