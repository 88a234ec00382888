/*
 * Carries one message as a Parcelable so it can pass between Android components; every field is
 * nullable.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * cardKey inserts the nullable ids as they are, so a missing workId appears as the text null, e.g.
 * chat-null-7.
 */
@Parcelize
data class NewMessageBean(
    val content: String?,
    val createTime: Long?,
    val fromUser: UserInfo?,
    val fromUserId: Long?,
    val id: Long?,
    val toUserId: Long?,
    val type: Int?,
    val workId: Long?,
    val works: BottleWorkBean?,
    val fromCoordinate: CoordinateBean?,
    val toCoordinate: CoordinateBean?
) : Parcelable {
    /**
     * 聊天卡片 key：chat-作品id-发送者id
     */
    val cardKey: String
        get() = "chat-$workId-$fromUserId"
}
