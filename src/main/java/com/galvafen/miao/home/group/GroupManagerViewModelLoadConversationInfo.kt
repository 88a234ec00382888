/*
 * Fetches the group's conversation once, stores it and publishes it through errorLiveData, then
 * replaces it with the matching entry from each groupFlow emission.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.openim.OpenIMManager
import kotlinx.coroutines.flow.collectLatest

internal suspend fun GroupManagerViewModel.loadConversationInfo(groupID: String) {
    // Returns early when a conversation is already held, so repeated calls neither refetch nor
    // start another collector.
    if (conversation != null) return

    OpenIMManager.getGroupConversation(groupID).data
        .apply { conversation = this }
        ?.apply { errorLiveData.value = this }

    OpenIMManager.groupFlow.collectLatest {
        // Match against the conversation currently held, read on every emission
        val conversationID = conversation?.conversationID ?: return@collectLatest
        val list = it ?: return@collectLatest
        val info = list.firstOrNull { item ->
            item.conversationID == conversationID
        } ?: return@collectLatest
        conversation = info
        errorLiveData.value = info
    }
}
