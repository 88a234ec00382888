/*
 * Sends text and pushes any returned chat state into the view model's flow, then sets
 * isScrollToTop to false.
 */
package com.galvafen.miao.home.chat

internal suspend fun ChatCardFragment.sendChatBody(msg: String) {
    chatViewModel?.sendContent(msg)?.let {
        it.chatStateBean?.let { chatState -> chatViewModel?.chatStateFlow?.emit(chatState) }
    }
    isScrollToTop = false
}
