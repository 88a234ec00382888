/*
 * Logs the size of a loaded message list and hands the list to the chat adapter's differ with an
 * empty completion callback.
 */
package com.galvafen.miao.chat.openim.group

import android.util.Log
import com.galvafen.miao.chat.openim.MessageWithUserInfo

internal class GroupChatFragmentInitData(
    private val fragment: GroupChatFragment
) : Function1<List<MessageWithUserInfo>, Unit> {
  override fun invoke(list: List<MessageWithUserInfo>) {
    Log.d("GroupChatFragment", "initData() chat list loaded ".plus(list.size).plus(" "))
    fragment.chatAdapter.diff.submitList(list) {
    }
  }
}
