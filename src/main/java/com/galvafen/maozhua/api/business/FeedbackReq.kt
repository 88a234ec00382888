/*
 * Feedback request whose attrUrl and type stay mutable, with type defaulting to 0.
 */
package com.galvafen.maozhua.api.business

data class FeedbackReq(
    val comment: String?,
    val contactInformation: String?,
    var attrUrl: String? = null,
    var type: Int? = 0,
    val parentId: Int? = null,
)
