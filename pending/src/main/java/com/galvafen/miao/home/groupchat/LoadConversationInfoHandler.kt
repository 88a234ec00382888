package com.galvafen.miao.home.groupchat

import com.galvafen.miao.openim.OpenIMManager

internal class LoadConversationInfoHandler(private val model: GroupChatViewModel) {
    suspend fun invoke() {
        // Runs at most once: an already-set conversation info skips the lookup entirely.
        if (model.conversationInfo != null) return
        val callBack = OpenIMManager.getConversationInfo(model.groupId)
        model.conversationInfo = callBack.result
        // A null lookup result leaves conversationInfo null, so a later call retries.
        model.conversationInfo?.let { model.actionLiveData.value = it }
    }
}
