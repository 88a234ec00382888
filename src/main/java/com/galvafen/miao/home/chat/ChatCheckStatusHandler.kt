/*
 * Turns a tapped chat message into a CheckResStatusReq for MainPanel.loadWorkAndInsert, launched
 * in the view lifecycle scope. Work and comment ids come from a different part of the message for
 * each type, and failures show as a dark snackbar.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.miao.home.MainPanel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ChatCheckStatusHandler(private val fragment: ChatCardFragment) :
  (ChatMessageBean) -> Unit {
  override fun invoke(item: ChatMessageBean) {
    val handler = NetCoroutineException(false) { it: Throwable ->
      fragment.binding?.root?.showDarkSnackbar(it.message)
    }
    fragment.viewLifecycleOwner.lifecycleScope.launch(handler) {
      val objId: Long?
      val commentId: Long?
      when (item.messageType) {
        9, 10 -> {
          commentId = null
          objId = item.workBean?.id
        }

        // For example, type 11 with remind workId 5 and commentId 7 yields CheckResStatusReq(11,
        // 5, 7).
        11 -> {
          val remind = item.remind
          objId = remind?.workId
          commentId = remind?.commentId
        }

        12 -> {
          val expandBean = item.expandBean
          objId = expandBean?.workBean?.id
          commentId = expandBean?.commentBean?.id
        }

        else -> {
          // Unlisted types still send a request, with both ids null.
          objId = null
          commentId = null
        }
      }
      MainPanel.getInstance().loadWorkAndInsert(
        CheckResStatusReq(item.messageType, objId, commentId),
        0
      )
    }
  }
}
