@file:JvmName("OpenIMChatAdapterKt")

package com.galvafen.miao.home.groupchat

import com.galvafen.miao.openim.entity.BaseCustomExt
import com.galvafen.miao.openim.entity.MsgExpand
import io.openim.android.sdk.models.Message

fun Message.toMessageItemType(): MessageItemType {
    // OpenIM content types: 101 text, 102 picture, 103 voice, 115 emoticon, 110 custom.
    return if (contentType == 101) {
        MessageItemType.Text
    } else if (contentType == 102) {
        MessageItemType.Picture
    } else if (contentType == 103) {
        MessageItemType.Voice
    } else if (contentType == 115) {
        MessageItemType.Emoticon
    } else if (contentType == 110) {
        // 自定义消息，按扩展里的类型区分
        val msgType = (ext as? MsgExpand)?.customExt?.msgType
        if (msgType == BaseCustomExt.msgTypeWorkAit) {
            MessageItemType.AitInWork
        } else if (msgType == BaseCustomExt.msgTypeCommentAit) {
            MessageItemType.AitInComment
        } else if (msgType == BaseCustomExt.msgTypeGroupTip) {
            MessageItemType.Notify
        } else {
            MessageItemType.NotSupported
        }
    } else {
        // Every content type at or above 1000 is shown as a notification row.
        if (contentType >= 1000) {
            MessageItemType.Notify
        } else {
            MessageItemType.NotSupported
        }
    }
}
