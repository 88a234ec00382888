/*
 * Handles the emoji button. Unless sending is blocked, it asks for the emoji permission. Once that
 * is granted, the user picks one photo and the chat view model sends it as a picture.
 */
package com.galvafen.miao.chat.openim.group

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.base.selectSinglePhoto
import com.galvafen.miao.dialog.PermissionDialog
import kotlinx.coroutines.launch

internal class GroupChatFragmentInitInputEmojiClick(
    private val fragment: GroupChatFragment
) : Function1<AppCompatImageView, Unit> {
  override fun invoke(view: AppCompatImageView) {
    if(GroupChatFragment.isSendBlocked(fragment)) return
    val dialog = PermissionDialog.Companion.getInstance()
    val activity = fragment.requireActivity()
    dialog.showEmojiPermission({ status ->
      if (status is PermissionDialog.Status.GRANTED) {
        // Runs in the view lifecycle scope, so the pick is cancelled along with the fragment's
        // view; NetCoroutineException is added to the coroutine context.
        fragment.getViewLifecycleOwner().lifecycleScope.launch(NetCoroutineException()) {
          val activity = fragment.requireActivity()
          val media = activity.selectSinglePhoto()
          // A null selection sends nothing.
          if (media != null) {
            fragment.chatViewModel.sendPicture(media)
          }
        }
      }
    },activity)
  }
}
