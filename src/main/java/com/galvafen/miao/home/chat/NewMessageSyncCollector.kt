/*
 * Runs a message sync on the fragment for every emitted boolean, whatever its value.
 */
package com.galvafen.miao.home.chat

import kotlinx.coroutines.flow.FlowCollector

data class NewMessageSyncCollector(val fragment: ChatCardFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.syncMessages()
    }
}
