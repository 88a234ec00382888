/*
 * Sends a ReadMessageReq built from the message's sender and work id to readMessageAll; the
 * response is not checked.
 */
package com.galvafen.miao.base

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.business.ReadMessageReq
import com.galvafen.maozhua.api.operation.IWorkApi

suspend fun markReadMessage(bean: ChatMessageBean) {
    val req = ReadMessageReq(bean.fromUserId, bean.workId)
    Api.api(IWorkApi::class.java, req).readMessageAll(req)
}
