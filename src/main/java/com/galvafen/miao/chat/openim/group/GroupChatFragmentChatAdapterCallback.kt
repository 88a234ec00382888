package com.galvafen.miao.chat.openim.group

internal class GroupChatFragmentChatAdapterCallback(
    private val fragment: GroupChatFragment
) : Function0<Unit> {
  /**
   * Only flags loading-more; fetching the older page is left to whoever observes this flag.
   */
  override fun invoke() {
    fragment.getChatViewModel().setLoadingMore(true)
  }
}
