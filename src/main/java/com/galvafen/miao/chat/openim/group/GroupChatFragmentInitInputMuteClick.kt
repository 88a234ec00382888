/*
 * Toggles the view model's muted value on click. A value that is not yet set counts as unmuted, so
 * the first toggle sets true.
 */
package com.galvafen.miao.chat.openim.group

import android.widget.ImageView

internal class GroupChatFragmentInitInputMuteClick(
    private val fragment: GroupChatFragment
) : Function1<ImageView, Unit> {
  override fun invoke(view: ImageView) {
    val muted = fragment.chatViewModel.muted
    val wasMuted = fragment.chatViewModel.muted.getValue()
    muted.setValue(if (wasMuted != null) !wasMuted else true)
  }
}
