/*
 * Heartbeat request payload carrying only a serial number.
 */
package com.galvafen.miao.wss

data class HeartReq(
    val serialNumber: Int,
)
