/*
 * Collects friend-group lists and writes each group onto every adapter message whose group ID
 * matches, then refreshes the whole adapter once after all groups.
 */
package com.galvafen.miao.home.chat

import android.text.TextUtils
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.group.FriendGroupBean
import kotlinx.coroutines.flow.FlowCollector

class FriendGroupCollector<T>(private val fragment: ChatCardFragment) :
    FlowCollector<List<FriendGroupBean>> {
    override suspend fun emit(value: List<FriendGroupBean>) {
        value.forEach {
            // Matches are gathered first, then updated in a second pass by looking up each one's
            // index.
            val messageList = arrayListOf<ChatMessageBean>()
            fragment.getChatAdapter().data.forEach { message ->
                if (TextUtils.equals(
                        message.messageGroupData?.groupID,
                        it.groupID,
                    )
                ) {
                    messageList.add(message)
                }
            }
            messageList.forEach { list ->
                val index = fragment.getChatAdapter().data.indexOf(list)
                fragment.getChatAdapter().data[index].messageGroupData = it
            }
        }
        // One full notify runs even when nothing matched.
        fragment.getChatAdapter().notifyDataSetChanged()
    }
}
