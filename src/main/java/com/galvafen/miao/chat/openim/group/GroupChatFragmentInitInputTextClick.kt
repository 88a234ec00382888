/*
 * Opens the input panel with code 0 on a text click, without checking whether sending is blocked.
 */
package com.galvafen.miao.chat.openim.group

import android.widget.TextView

internal class GroupChatFragmentInitInputTextClick(
    private val fragment: GroupChatFragment
) : Function1<TextView, Unit> {
  override fun invoke(view: TextView) {
    fragment.showInputFragment(0)
  }
}
