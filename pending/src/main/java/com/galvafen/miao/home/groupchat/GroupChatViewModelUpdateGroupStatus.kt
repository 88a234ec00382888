package com.galvafen.miao.home.groupchat

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.business.GroupIDReq
import com.galvafen.maozhua.api.operation.IGroupApi

suspend fun GroupChatViewModel.updateGroupStatus() {
    val req = GroupIDReq(groupId)
    // statusLiveData is assigned directly, so this function must be resumed on the main thread.
    val resp = Api.api(IGroupApi::class.java, req).groupMixInfo(req)
    if (resp.isSuccess()) {
        val data = resp.content
        // On a failed request or empty content, the previous status is kept.
        if (data != null) {
            // 被解散的群，展示群解散情况
            if (data.isDismiss()) {
                // Dismissal is checked before membership, so a dismissed group never shows Leaved.
                statusLiveData.value = GroupChatStatus.DisSolve
            } else if (!data.isJoined()) {
                // 离开了群
                statusLiveData.value = GroupChatStatus.Leaved
            } else {
                statusLiveData.value = GroupChatStatus.Normal
            }
        }
    }
}
