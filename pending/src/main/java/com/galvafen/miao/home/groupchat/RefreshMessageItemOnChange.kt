package com.galvafen.miao.home.groupchat

import io.openim.android.sdk.models.Message
import kotlinx.coroutines.flow.FlowCollector

class RefreshMessageItemOnChange(
    val fragment: GroupChatFragment,
) : FlowCollector<Message> {
    override suspend fun emit(message: Message) {
        val list = fragment.chatAdapter.diff.currentList
        // Matches by Message equality, and only the first match is refreshed; a message not in the
        // list is ignored.
        val index = list.indexOfFirst { it.message == message }
        if (index >= 0) {
            fragment.chatAdapter.notifyItemChanged(index)
        }
    }
}
