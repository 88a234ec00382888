/*
 * Base outgoing message; its defaults give a heartbeat code stamped with the creation time.
 */
package com.galvafen.miao.wss

open class SendData(
    val code: String = OPCODE_HEARTBEAT,
    val msgId: String = "",
    val timestamp: Long = System.currentTimeMillis(),
)
