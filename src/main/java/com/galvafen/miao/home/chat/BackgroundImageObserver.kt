/*
 * Observer callback that passes each received background URL to the chat card fragment for
 * loading.
 */
package com.galvafen.miao.home.chat

data class BackgroundImageObserver(val fragment: ChatCardFragment) :
    Function1<String, Unit> {
    override fun invoke(url: String) {
        fragment.loadBackground(url)
    }
}
