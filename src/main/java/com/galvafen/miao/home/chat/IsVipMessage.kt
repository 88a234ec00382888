/*
 * Predicate that delegates to the message's own isVip check.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean

val isVipMessage: (ChatMessageBean) -> Boolean = {
    it.isVip()
}
