package com.galvafen.miao.home

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.operation.IWorkApi

/** 按作品与对方用户取聊天卡片 */
object CardProvider {

    /** 请求失败或没有内容时为 null */
    suspend fun chatCardRequest(workId: Long, fromUserId: Long): CardData.Chat? {
        val response = Api.api(IWorkApi::class.java).getMessageChatInfo(workId, fromUserId)
        val bean = response.content
        return if (response.isActionSuccess && bean != null) CardData.Chat(bean, 0) else null
    }
}
