package com.galvafen.miao.home.groupchat

import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.openim.OpenIMManager
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.Message

internal class InitInputTextHandler(private val model: GroupChatViewModel) {
    suspend fun invoke(str: CharSequence) {
        // Whitespace-only input is rejected with a toast, but the untrimmed text is what gets
        // sent.
        val trimStr = str.trim().toString()
        if (trimStr.isEmpty()) {
            ToastWrapper.showToast("输入消息不可为空")
            return
        }
        val text = str.toString()
        // Logged out, the text is silently dropped after passing the empty check.
        val message: Message? = if (OpenIMManager.isLoggedIn()) {
            OpenIMClient.getInstance().messageManager.createTextMessage(text)
        } else {
            null
        }
        message?.let { model.sendMsg(it) }
    }
}
