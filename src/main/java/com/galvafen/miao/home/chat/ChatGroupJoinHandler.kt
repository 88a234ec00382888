/*
 * Routes a tap on a group chat message by the group's member status: 1 opens the group card, 2
 * reports the group dissolved, and any other value offers the join dialog.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainPanel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ChatGroupJoinHandler(private val fragment: ChatCardFragment) :
  (ChatMessageBean) -> Unit {
  override fun invoke(it: ChatMessageBean) {
    val data = it.messageGroupData()
    when (data?.memberStatus().intOrZero()) {
      1 -> {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
          MainPanel.getInstance().insertGroupCard(it.messageGroupData()?.groupID ?: "")
        }
      }

      2 -> {
        showToast("该群聊已解散")
      }

      else -> {
        // Set before the dialog opens, and kept even when the root view is missing and no dialog
        // is shown.
        fragment.groupManagerViewModel.value.groupInfo2.set(it.messageGroupData())
        fragment.binding?.root?.let { root ->
          fragment.groupManagerViewModel.value.showJoinDialog(
            root,
            JoinGroupCallback(fragment, it)
          )
        }
      }
    }
  }
}
