/*
 * Marker params; binding an equal value triggers the deleted-content styling.
 */
package com.galvafen.miao.components

val deletedParams = WorkContentParams(
    title = "", content = "该条内容已被删除", leftHint = "", hasImgBg = false
)
