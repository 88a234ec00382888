/*
 * Switches the input between voice and text mode. Entering voice mode is skipped while sending is
 * blocked and happens only after the record permission is granted. Leaving voice mode needs no
 * check.
 */
package com.galvafen.miao.chat.openim.group

import com.galvafen.miao.databinding.FragmentGroupChatCardBinding
import com.galvafen.miao.dialog.PermissionDialog

internal class GroupChatFragmentInitInputRecordClick(
    private val fragment: GroupChatFragment,
    private val binding: FragmentGroupChatCardBinding
) : Function1<Boolean, Unit> {
  override fun invoke(voiceMode: Boolean) {
    if (voiceMode) {
      if(GroupChatFragment.isSendBlocked(fragment)) return
      val dialog = PermissionDialog.Companion.getInstance()
      val activity = fragment.requireActivity()
      // If the permission is not granted, the input mode stays as it was.
      dialog.showRecordPermission({ status ->
        if (status is PermissionDialog.Status.GRANTED) {
          GroupChatFragment.updateInputMode(fragment, binding, voiceMode)
        }
      },activity)
    } else GroupChatFragment.updateInputMode(fragment, binding, voiceMode)
  }
}
