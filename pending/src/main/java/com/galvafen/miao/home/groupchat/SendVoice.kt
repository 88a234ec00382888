package com.galvafen.miao.home.groupchat

import androidx.lifecycle.viewModelScope

import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.views.RecordManager

import kotlinx.coroutines.launch

internal suspend fun GroupChatViewModel.sendVoice(record: RecordManager.Record) {
    // Throws ClassCastException for any record that is not AUDIO.
    record as RecordManager.Record.AUDIO
    val msg = OpenIMManager.createSoundMessage(record)
    if (msg != null) {
        // Sending runs in its own coroutine, so the loading flag clears without waiting for the
        // send.
        viewModelScope.launch { sendMsg(msg) }
    }
    isLoadingLiveData.value = false
}
