/*
 * Wraps GroupChatFragment.isSendBlocked as a no-argument check for this fragment.
 */
package com.galvafen.miao.chat.openim.group

internal class GroupChatFragmentInitInputSendBlocked2(
    private val fragment: GroupChatFragment
) : Function0<Boolean> {
  override fun invoke(): Boolean = GroupChatFragment.isSendBlocked(fragment)
}
