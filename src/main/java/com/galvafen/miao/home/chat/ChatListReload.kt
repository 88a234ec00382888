/*
 * Drains the view model's list reload flow, then reposts the current list so observers redraw; the
 * argument is unused.
 */
package com.galvafen.miao.home.chat

class ChatListReload(private val fragment: ChatCardFragment) {
    suspend operator fun invoke(it: Boolean) {
        fragment.chatViewModel?.loadList(false)?.collect { }
        fragment.chatViewModel?.apply {
            listData.postValue(listData.value)
        }
    }
}
