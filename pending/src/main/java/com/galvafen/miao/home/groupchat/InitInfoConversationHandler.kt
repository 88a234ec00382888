package com.galvafen.miao.home.groupchat

import io.openim.android.sdk.models.ConversationInfo

internal class InitInfoConversationHandler(private val model: GroupChatViewModel) {
    suspend fun invoke(list: List<ConversationInfo>?) {
        // A null list or no conversation matching userId leaves the current conversation info
        // unchanged.
        val info = list?.firstOrNull { it.conversationID == model.userId } ?: return
        model.conversationInfo = info
        model.actionLiveData.value = info
    }
}
