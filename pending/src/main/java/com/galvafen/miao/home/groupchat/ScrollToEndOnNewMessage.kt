package com.galvafen.miao.home.groupchat

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.miao.databinding.FragmentGroupChatCardBinding
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.flow.FlowCollector

class ScrollToEndOnNewMessage(
    val fragment: GroupChatFragment,
    val binding: FragmentGroupChatCardBinding,
) : FlowCollector<Message> {
    override suspend fun emit(message: Message) {
        // Messages for other groups are ignored, as is any message when there is no card data.
        if (fragment.getCardData()?.groupId != message.groupID) return
        if (!fragment.isAtBottom()) return
        Log.d("GroupChatFragment", "new message called $message")
        val rv = binding.messageList
        val lm = rv.layoutManager as? LinearLayoutManager
        // Scrolls only when the last item is visible; an empty adapter gives -1, so a null layout
        // manager never matches.
        if (lm?.findLastVisibleItemPosition() == (rv.adapter?.itemCount ?: 0) - 1) {
            fragment.getChatViewModel().loading = true
            fragment.scrollToEndIfNeeded()
            fragment.joinGroupChat()
        }
    }
}
