/*
 * Carries what WorkContentView renders for one work: texts and hints, mood image id, tag,
 * mentions, location, work id and visibility flags. Data class equality lets a bind be compared
 * with deletedParams.
 */
package com.galvafen.miao.components

import com.galvafen.maozhua.api.bean.WorkTag
import com.galvafen.views.ait.BaseAitItem

data class WorkContentParams(
    val title: String,
    val content: String,
    val leftHint: CharSequence,
    val rightHint: String = "",
    val isShowLine: Boolean = false,
    val hasImgBg: Boolean,
    val moodObjId: String? = null,
    val workTag: WorkTag? = null,
    val extra: Any? = null,
    val aitList: List<BaseAitItem>? = null,
    val isVisibleReport: Boolean = true,
    val location: String? = null, // 地点内容
    val workId: Long? = null, // 作品id
    val isVisibleFilter: Boolean = false
)
