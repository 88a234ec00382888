/*
 * Holds the fields for a group request; the notification, extra data, group type and region codes
 * may be omitted.
 */
package com.galvafen.maozhua.api.business

data class GroupInfoReq(
    val groupName: String,
    val notification: String = "",
    val introduction: String,
    val faceURL: String,
    val ex: String? = null,
    val groupType: Int = 2,
    val provinceCode: String? = null,
    val cityCode: String? = null
)
