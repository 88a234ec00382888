/*
 * Request body carrying a nullable object id, width and high.
 */
package com.galvafen.maozhua.api.business

data class EmoticonReq(
    val objectId: String?,
    val width: Int?,
    val high: Int?,
)
