package com.galvafen.miao.home.groupchat

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.operation.IWorkApi

internal class DefaultBackgroundLoader(private val model: GroupChatViewModel) {
    suspend fun invoke() {
        val workApi = Api.api(IWorkApi::class.java)
        val data = workApi.getChatConfig(3)
        // A missing config body or background image leaves the current background untouched.
        val bg = data.content?.bgImage ?: return
        model.backgroundLiveData.value = bg
    }
}
