package com.galvafen.miao.home.groupchat

internal class InitInputEnabledHandler(private val model: GroupChatViewModel) {
    // The emitted value is ignored; any emission sets the flag.
    suspend fun invoke(input: Boolean) {
        model.isLoadingLiveData.value = true
    }
}
