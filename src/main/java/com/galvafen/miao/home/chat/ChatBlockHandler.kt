/*
 * Reacts to a tap on a blocked chat message by showing the block dialog with the other user's
 * name, then blocks that user through the chat view model when the dialog calls back.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.base.netExceptionHandler
import com.galvafen.miao.extension.showPullBlackDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ChatBlockHandler(private val fragment: ChatCardFragment) : (ChatMessageBean) -> Unit {
  override fun invoke(it: ChatMessageBean) {
    // 被拉黑消息点击提示对话框
    if (it.isBlock()) {
      fragment.requireContext().showPullBlackDialog(
        fragment.chatViewModel?.getFromUserInfo()?.name ?: ""
      ) {
        fragment.viewLifecycleOwner.lifecycleScope.launch(netExceptionHandler) {
          fragment.chatViewModel?.let { viewModel -> viewModel.blockUser(viewModel.userId) }
        }
      }
    }
  }
}
