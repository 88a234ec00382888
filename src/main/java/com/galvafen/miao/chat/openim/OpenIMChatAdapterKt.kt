package com.galvafen.miao.chat.openim

import com.galvafen.miao.openim.entity.BaseCustomExt
import com.galvafen.miao.openim.entity.MsgExpand
import io.openim.android.sdk.models.Message

internal fun Message.toMessageItemType(): MessageItemType {
    return when {
        contentType == 101 -> MessageItemType.Text
        contentType == 102 -> MessageItemType.Picture
        contentType == 103 -> MessageItemType.Voice
        contentType == 115 -> MessageItemType.Emoticon
        contentType == 110 -> {
            // A missing or non-MsgExpand ext yields a null type and falls to NotSupported.
            val expand = ext as? MsgExpand
            val type = expand?.customExt?.msgType
            when {
                type == BaseCustomExt.msgTypeWorkAit -> MessageItemType.AitInWork
                type == BaseCustomExt.msgTypeSystemNotifyAtInWork -> MessageItemType.NotifyWork
                type == BaseCustomExt.msgTypeSystemNotifyFollowerWork -> MessageItemType.NotifyWork
                type == BaseCustomExt.msgTypeSystemNotifyAtInComment -> MessageItemType.NotifyWork
                type == BaseCustomExt.msgTypeSystemNotifyReplyComment -> MessageItemType.NotifyWork
                type == BaseCustomExt.msgTypeCommentAit -> MessageItemType.AitInComment
                type == BaseCustomExt.msgTypeGroupTip -> MessageItemType.Notify
                else -> MessageItemType.NotSupported
            }
        }

        // Any content type of 1000 or more is shown as a notification, so these checks must come
        // after the specific codes above.
        contentType >= 1000 -> MessageItemType.Notify
        else -> MessageItemType.NotSupported
    }
}
