package com.galvafen.miao.home.groupchat

import android.util.Log

import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.openim.OpenIMManager

import io.openim.android.sdk.models.Message

internal suspend fun GroupChatViewModel.sendMsg(msg: Message) {
    isLoading = true
    // 立即发送到本地
    appendMessage(msg)

    inputViewModel.inputText.value = ""
    val resp = OpenIMManager.sendMessage(msg, groupId)
    if (!resp.isSuccess) {
        val error = resp.error
        Log.d("GroupChatViewModel", "onError() called with: code = ${resp.code}, error = $error")
        // Only for code 1000 is the server's error text shown, falling back to the generic text
        // when null.
        if (resp.code == 1000) {
            ToastWrapper.show(error ?: "消息发送失败")
        } else {
            ToastWrapper.show("消息发送失败")
        }
        messageListLiveData.value?.toMutableList()?.let {
            it.removeIf { m -> m.clientMsgID == msg.clientMsgID }
            messageListLiveData.value = it
            OpenIMManager.deleteMsg(msg, userId)
        }
    } else {
        loadGroupCityInfo()
    }
}
