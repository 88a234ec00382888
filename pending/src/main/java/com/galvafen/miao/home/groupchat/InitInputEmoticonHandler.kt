package com.galvafen.miao.home.groupchat

import com.blankj.utilcode.util.GsonUtils
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.miao.openim.OpenIMManager
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.Message

internal class InitInputEmoticonHandler(private val model: GroupChatViewModel) {
    suspend fun invoke(bean: EmoticonBean) {
        val json = GsonUtils.toJson(bean)
        val message: Message? = if (OpenIMManager.isLoggedIn()) {
            // No message is built or sent while logged out; the bean travels as JSON with index 0.
            OpenIMClient.getInstance().messageManager.createFaceMessage(0, json)
        } else {
            null
        }
        message?.let { model.sendMsg(it) }
    }
}
