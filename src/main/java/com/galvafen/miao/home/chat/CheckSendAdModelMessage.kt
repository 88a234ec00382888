/*
 * Moves one count from remain to curr on the chat state's send counter, then re-emits that state
 * so flow collectors see it.
 */
package com.galvafen.miao.home.chat

import com.galvafen.miao.base.intOrZero

suspend fun ChatCardFragment.checkSendAdModelMessage() {
    val model = chatViewModel
    if (model == null) {
        return
    }
    val data = model.chatState
    if (data == null) {
        return
    }
    val flow = model.chatStateFlow
    if (flow == null) {
        return
    }
    // If sendSesBean is null both assignments are skipped, yet the state is still emitted.
    data.sendSesBean?.remain = data.sendSesBean?.remain.intOrZero() - 1
    data.sendSesBean?.curr = data.sendSesBean?.curr.intOrZero() + 1
    flow.emit(data)
}
