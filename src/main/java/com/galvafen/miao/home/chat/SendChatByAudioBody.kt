/*
 * Sends a recording. When a view model exists, any non-AUDIO Record throws ClassCastException.
 */
package com.galvafen.miao.home.chat

import com.galvafen.views.RecordManager

internal suspend fun ChatCardFragment.sendChatByAudioBody(msg: RecordManager.Record) {
    chatViewModel?.sendAudio(msg as RecordManager.Record.AUDIO)
}
