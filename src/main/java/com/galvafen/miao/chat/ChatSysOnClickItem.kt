/*
 * Default click handler for system chat rows, which does nothing with the tapped message.
 */
package com.galvafen.miao.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean

internal object ChatSysOnClickItem : (ChatMessageBean) -> Unit {
    override fun invoke(it: ChatMessageBean) {
    }
}
