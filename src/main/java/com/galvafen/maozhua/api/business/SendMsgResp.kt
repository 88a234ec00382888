/*
 * Holds the server's reply after a chat message is sent, with the message, session and location
 * details.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.bean.ChatStateBean
import com.galvafen.maozhua.api.bean.CoordinateBean

/**
 * All fields except talkStatus are nullable. talkStatus is read from the talkStatus key and is
 * declared non-null.
 */
data class SendMsgResp(
    val clientId: String?,
    val createTime: Long?,
    val messageId: Long?,
    val sessionId: Long?,
    val status: Int?,
    val fromCoordinate: CoordinateBean?,
    val toCoordinate: CoordinateBean?,
    @SerializedName("talkStatus") val talkStatus: ChatStateBean
)
