/*
 * Carries appeal text, the notification id it refers to, and optional attributes that default to
 * null.
 */
package com.galvafen.maozhua.api.business

data class AppealReq(
    val content: String?,
    val notificationId: Long?,//通知消息id
    val workObjectAttr: WorkObjectAttr? = null
)
