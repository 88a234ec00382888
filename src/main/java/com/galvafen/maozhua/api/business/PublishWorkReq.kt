/*
 * Request body for publishing a work item; Gson's SerializedName writes aitList and groupAitList
 * to JSON as reminds and remind_group.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.bean.WorkObjectBean

/**
 * Only type and subType must be non-null; distributeType falls back to DistributeTypeSuper (1)
 * when the caller omits it.
 */
data class PublishWorkReq(
    val address: String? = null,
    val browseType: Int?,
    val city: String? = null,
    val clientId: String?,
    val createTime: Long?,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val province: String? = null,
    val pushType: Int? = null,
    val talkType: Int?,
    val title: String?,
    val type: Int,
    val subType: Int,
    val workObjects: List<WorkObjectBean>? = null,
    @SerializedName("reminds")
    val aitList: List<UserAitBean>? = null,
    @SerializedName("remind_group")
    val groupAitList: List<GroupAitBean>? = null,
    val distributeType: Int = DistributeTypeSuper
)
