/*
 * Groups benefit items under one membership type; rights defaults to empty.
 */
package com.galvafen.maozhua.api.bean

data class VipRights(
    val type: Int,
    val rights: List<VipRightItem> = emptyList()
)
