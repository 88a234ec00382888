/*
 * Outgoing message wrapping a data payload, with the heartbeat code by default.
 */
package com.galvafen.miao.wss

import com.google.gson.annotations.JsonAdapter
import com.galvafen.maozhua.api.EmptyStringNullTypeAdapter

class SendSocketRep<T>(
    @JsonAdapter(EmptyStringNullTypeAdapter::class)
    val data: T?,
) : SendData()
