/*
 * Heartbeat reply; its fields are nullable, so a JSON value can be absent.
 */
package com.galvafen.miao.wss

data class HeartResp(
    val heartbeat: Int?,
    val userKey: String? = null,
    val timestamp: Long?,
)
