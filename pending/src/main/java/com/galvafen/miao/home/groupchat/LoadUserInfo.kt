package com.galvafen.miao.home.groupchat

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.business.UserIds
import com.galvafen.maozhua.api.operation.IGroupApi

internal suspend fun GroupChatViewModel.loadUserInfo(userIds: Set<String>) {
    // requestedUserIds holds the ids only while this request runs and is cleared whether or not it
    // succeeds.
    requestedUserIds.clear()
    requestedUserIds.addAll(userIds)
    val ui = UserIds(userIds.toList())
    val service =
        Api.api(IGroupApi::class.java, ui)
    val resp = service.usersInfo(ui)
    if (resp.isActionSuccess()) {
        // Null entries and entries without a userID are skipped; a later response for the same id
        // overwrites the map entry.
        resp.content?.list?.forEach {
            if (it != null) {
                val userID = it.userID
                if (userID != null) {
                    userInfoMap[userID] = it
                }
            }
        }
        buildMessageList()
    }
    requestedUserIds.clear()
}
