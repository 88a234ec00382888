/*
 * Maps an OpenIM Message to the MessageItemType that the chat adapter uses to choose a view
 * holder. Known content types map directly. Custom messages are resolved by the msgType in their
 * MsgExpand extension. Any content type of 1000 or more is shown as a notice, and everything else
 * is NotSupported.
 */
package com.galvafen.miao.chat.openim

import com.galvafen.miao.home.groupchat.MessageItemType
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
            // If ext is not a MsgExpand or has no customExt, type is null, matches no branch and
            // yields NotSupported.
            val expand = ext as? MsgExpand
            val type = expand?.customExt?.msgType
            when {
                type == BaseCustomExt.MsgTypeWorkAit -> MessageItemType.AitInWork
                type == BaseCustomExt.MsgTypeSystemNotifyAtInWork -> MessageItemType.NotifyWork
                type == BaseCustomExt.MsgTypeSystemNotifyFollowerWork -> MessageItemType.NotifyWork
                type == BaseCustomExt.MsgTypeSystemNotifyAtInComment -> MessageItemType.NotifyWork
                type == BaseCustomExt.MsgTypeSystemNotifyReplyComment -> MessageItemType.NotifyWork
                type == BaseCustomExt.MsgTypeCommentAit -> MessageItemType.AitInComment
                type == BaseCustomExt.MsgTypeGroupTip -> MessageItemType.Notify
                else -> MessageItemType.NotSupported
            }
        }

        contentType >= 1000 -> MessageItemType.Notify
        else -> MessageItemType.NotSupported
    }
}
