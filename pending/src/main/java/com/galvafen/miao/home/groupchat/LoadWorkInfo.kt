package com.galvafen.miao.home.groupchat

import androidx.lifecycle.viewModelScope

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.miao.openim.entity.WorkAndCommentCustomExt

import io.openim.android.sdk.models.Message

import kotlinx.coroutines.launch

/**
 * 加载自定义消息 work/comment 状态
 */
internal suspend fun GroupChatViewModel.loadWorkInfo(message: Message) {
    val ext = message.ext as? MsgExpand
    // Only messages carrying a work/comment custom ext are checked; others return without
    // emitting.
    val workAndCommentExt = ext?.customExt as? WorkAndCommentCustomExt ?: return
    val type = message.toMessageItemType()
    val req = CheckResStatusReq(
        if (type == MessageItemType.AitInWork) 10 else 11,
        workAndCommentExt.data.workId,
        workAndCommentExt.data.commentId
    )
    val api = Api.api(IWorkApi::class.java, req)
    val resp = api.check(req)
    if (resp.isActionSuccess()) {
        val content = resp.content
        workAndCommentExt.workContent = content
        // workContentStatus 2 means the check succeeded, 1 that it failed; the message is emitted
        // either way so the item redraws.
        workAndCommentExt.workContentStatus = 2
    } else {
        workAndCommentExt.workContentStatus = 1
    }
    eventFlow.emit(message)
}

internal fun GroupChatViewModel.loadWorkInfo(messageList: MutableList<Message>) {
    // One coroutine per message, so checks run concurrently and finish in any order.
    messageList.forEach {
        viewModelScope.launch { loadWorkInfo(it) }
    }
}
