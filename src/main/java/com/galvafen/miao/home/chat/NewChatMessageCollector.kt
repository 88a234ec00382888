/*
 * Routes incoming socket chat messages into the view model of the card currently on screen.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean
import kotlinx.coroutines.flow.FlowCollector

data class NewChatMessageCollector(val fragment: ChatCardFragment) : FlowCollector<ChatMessageBean> {
    override suspend fun emit(value: ChatMessageBean) {
        handleChatMessage(value)
    }

    private suspend fun handleChatMessage(value: ChatMessageBean) {
        // Messages are ignored unless this card is current. For the current card, the display city
        // is refreshed even when the message belongs to another chat key.
        if (fragment.getCardKey() == fragment.mainPanel.currentCardKey.value) {
            if (fragment.getCardKey() == value.chatKey) {
                fragment.chatViewModel?.apply {
                    this.addSocketChatMsg(value)
                }
                // A message of type 6 additionally switches the tip flag on.
                if (value.messageType == 6) {
                    fragment.chatViewModel?.tipVisible?.value = true
                }
            }
            fragment.chatViewModel?.updateDisplayCity()
        }
    }
}
