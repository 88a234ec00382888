/*
 * Predicate marking a chat message as an ad by a fixed message type code.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean

val isAdMessage: (ChatMessageBean) -> Boolean = {
    it.messageType == 10086
}
