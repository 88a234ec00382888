/*
 * Incoming socket message that carries a typed data payload on top of SocketResp.
 */
package com.galvafen.miao.wss

import com.google.gson.annotations.JsonAdapter
import com.galvafen.maozhua.api.EmptyStringNullTypeAdapter

class SimpleSocketResp<T>(
    @JsonAdapter(EmptyStringNullTypeAdapter::class)
    val data: T?,
) : SocketResp()
