/*
 * On the more button, opens the input panel with code 101 unless sending is blocked.
 */
package com.galvafen.miao.chat.openim.group

import androidx.appcompat.widget.AppCompatImageView

internal class GroupChatFragmentInitInputMoreClick(
    private val fragment: GroupChatFragment
) : Function1<AppCompatImageView, Unit> {
  override fun invoke(view: AppCompatImageView) {
    if(GroupChatFragment.isSendBlocked(fragment)) return
    fragment.showInputFragment(101)
  }
}
