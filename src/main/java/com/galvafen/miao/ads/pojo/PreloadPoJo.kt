/*
 * Preload state for one id; both flags start false and can be changed later.
 */
package com.galvafen.miao.ads.pojo

data class PreloadPoJo(
    val id: String,
    var isPreload: Boolean = false,
    var isUsed: Boolean = false
)
