package com.galvafen.miao.home.groupchat

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.galvafen.miao.openim.IMUtil
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.openim.entity.MsgExpand

import io.openim.android.sdk.models.Message

import kotlinx.coroutines.launch

/**
 * Fetches history older than lastMessage, drops everything before the group's first work-comment
 * intro message, and prepends the page to the shown list.
 */
internal suspend fun GroupChatViewModel.loadMsgList(loadMore: Boolean) {
    val resp = OpenIMManager.getHistoryMessageList(userId, lastMessage)
    val data = resp.data
    if (!resp.isSuccess) {
        Log.d(
            "GroupChatViewModel",
            "loadMsgList() called ${resp.code} ,${resp.error}"
        )
        return
    }
    val list = data?.messageList
    Log.d(
        "GroupChatViewModel",
        "loadMsgList() called ,${list?.size}"
    )
    val msgList = if (list.isNullOrEmpty()) {
        mutableListOf<Message>()
    } else {
        list.toMutableList()
    }
    if (!loadMore) {
        lastMessage?.let {
            // 首次加载时补上起始的那条消息
            msgList.add(it)
        }
    }
    msgList.forEach {
        IMUtil.buildExpandInfo(it)
    }
    var firstWorkCommentIntroMsgIndex = -1
    // Scans from the newest end, so the latest intro message wins; e.g. size 5 with intro at index
    // 2 keeps indices 2..4 (takeLast(3)).
    for (i in msgList.indices.reversed()) {
        val msg = msgList[i]
        val ext = msg.ext as? MsgExpand
        if (ext != null && ext.isFirstMsgInGroup()) {
            firstWorkCommentIntroMsgIndex = i
            break
        }
    }
    if (firstWorkCommentIntroMsgIndex >= 0) {
        // 移除作品评论组信息第一条消息之前的所有消息
        msgList.takeLast(msgList.size - firstWorkCommentIntroMsgIndex)
            .toMutableList()
            .let {
                msgList.clear()
                msgList.addAll(it)
            }
        // Nothing before the intro message is shown, so paging stops here.
        canLoadMore = false
    }

    val userIds = mutableSetOf<String>().apply {
        msgList.forEach {
            add(it.sendID)
        }
    }
    viewModelScope.launch { loadUserInfo(userIds) }
    loadWorkInfo(msgList)

    // isLoading is true only for the first page, false for a load-more.
    isLoading = !loadMore
    val old = messageListLiveData.value
    if (old != null) {
        // The new page is older, so it goes before the already shown messages.
        msgList.addAll(old)
    }
    messageListLiveData.value = msgList
    // Uses the raw server page, not msgList, so the appended start message and trimming never
    // change the paging cursor.
    if (list.isNullOrEmpty()) {
        canLoadMore = false
    } else {
        // 保存最早的那条消息
        lastMessage = list[0]
    }
}
