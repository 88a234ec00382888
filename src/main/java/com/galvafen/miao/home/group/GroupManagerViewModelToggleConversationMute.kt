/*
 * Flips the mute state of the view model's conversation through OpenIMManager, and does nothing
 * while conversation is null.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.openim.isMessageMuted

suspend fun GroupManagerViewModel.toggleConversationMute() {
    conversation?.let { current ->
        OpenIMManager.updateConversationMute(current.conversationID, !current.isMessageMuted())
    }
}
