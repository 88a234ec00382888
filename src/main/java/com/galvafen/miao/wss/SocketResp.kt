/*
 * Envelope fields shared by incoming socket messages, such as code and serialNumber.
 */
package com.galvafen.miao.wss

open class SocketResp(
    val clientMsgId: String? = "",
    val code: String = "",
    val type: String = "",
    val msgId: Long? = 0,
    val serialNumber: Int = 0,
    val timestamp: Long? = 0,
)
