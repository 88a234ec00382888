/*
 * Request carrying content and contentType, with feedBackType and workObject defaulting to null in
 * the constructor.
 */
package com.galvafen.maozhua.api.business

data class FeedbackSysReq(
    val content: String?,
    val contentType: Int?,
    val feedBackType: Int? = null,
    val workObject: List<WorkObjectAttr>? = null
)
