/*
 * Opens the profile of the group a tapped chat message refers to, or shows a dissolved-group toast
 * when its member status is 2.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.group.GroupProfileFragment

class ChatGroupProfileHandler(private val fragment: ChatCardFragment) :
  (ChatMessageBean) -> Unit {
  override fun invoke(it: ChatMessageBean) {
    val data = it.messageGroupData()
    if (data?.memberStatus().intOrZero() == 2) {
      showToast("该群聊已解散")
    } else GroupProfileFragment().showGroup(
      fragment.parentFragmentManager,
      it.messageGroupData()?.groupID ?: ""
    )
  }
}
