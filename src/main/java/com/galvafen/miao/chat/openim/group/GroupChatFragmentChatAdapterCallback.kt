package com.galvafen.miao.chat.openim.group

internal class GroupChatFragmentChatAdapterCallback(
    private val fragment: GroupChatFragment
) : Function0<Unit> {
  /**
   * Loads the page of older messages; the view model drops the call while one is loading.
   */
  override fun invoke() {
    fragment.chatViewModel.loadMsgList(true)
  }
}
