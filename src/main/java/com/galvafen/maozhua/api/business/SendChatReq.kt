/*
 * Chat message request in which every optional payload field defaults to null.
 */
package com.galvafen.maozhua.api.business

import com.galvafen.maozhua.api.ReqSignUtils

/**
 * clientId is filled by calling ReqSignUtils.generateUUID() at each construction unless a value is
 * passed, and sessionType and messageType default to 0 and 1.
 */
data class SendChatReq(
    val content: String? = null,
    val toUserId: Long?,
    val workId: Long?,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val duration: Long? = null,
    val memeId: Long? = null,
    val objectId: String? = null,
    val width: Int? = null,
    val high: Int? = null,
    val clientId: String = ReqSignUtils.generateUUID(),
    val sessionType: Int = 0,
    val messageType: Int = 1
)
