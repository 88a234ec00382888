/*
 * Opens the image previewer when an image message is tapped, passing the tapped object id with the
 * ids of every image or emoticon message in the chat list.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.components.PreviewImgFragment

class ChatImagePreviewHandler(private val fragment: ChatCardFragment) :
  (String, ChatMessageBean) -> Unit {
  override fun invoke(objectId: String, data: ChatMessageBean) {
    if (data.isImg()) {
      fragment.activity?.let { activity ->
        // 构造图片/表情消息的 id 列表，供预览使用
        val list = fragment.chatViewModel?.listData?.value
          ?.filter { it.isImgOrEmoticon() }
          ?.map { data -> data.objectId ?: "" }
          ?.toList()
        PreviewImgFragment.show(activity, objectId, list)
      }
    }
  }
}
