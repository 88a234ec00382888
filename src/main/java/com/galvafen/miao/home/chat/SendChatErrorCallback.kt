/*
 * Recovers from a failed chat send. It shows the error as a toast and puts the unsent text back
 * into both the view model and the input bar, so the user can retry. It then refreshes the chat
 * status in a coroutine.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.extension.showToast
import kotlinx.coroutines.launch

class SendChatErrorCallback(
    private val fragment: ChatCardFragment,
    private val msg: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // 显示错误信息
        showToast(error.message)

        // 恢复输入字段
        fragment.chatViewModel?.inputText?.set(msg)

        fragment.vb?.inputBar?.getEditText()?.setText(msg)

        // 更新UI
        fragment.lifecycleScope.launch(NetCoroutineException(false)) {
            fragment.chatViewModel?.requestChatStatus()

            val chatViewModel = fragment.chatViewModel
            // When talk ads are enabled and more data remains, posting listData's current value
            // again makes its observers run again.
            if (chatViewModel?.enableTalkAd.booleanOrFalse()) {
                if (!fragment.chatViewModel?.noMoreData?.value.booleanOrTrue()) {
                    fragment.chatViewModel?.let { viewModel ->
                        viewModel.listData.postValue(viewModel.listData.value)
                    }
                }
            }
        }
    }
}
