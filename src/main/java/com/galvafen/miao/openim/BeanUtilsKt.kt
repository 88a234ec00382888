/*
 * Extension functions that turn an OpenIM ConversationInfo into the app's ConversationBean for the
 * conversation list. toConversationBean parses the latest message JSON with Gson and builds a
 * one-line text preview chosen by the message content type. It then fills the sender, time, mute
 * and unread fields, with isGroupConversation and isMessageMuted deciding the group-name and mute
 * values. The preview is an empty string when the latest message cannot be parsed.
 */
package com.galvafen.miao.openim

import android.graphics.Color
import android.text.SpannableStringBuilder

import com.blankj.utilcode.util.GsonUtils
import com.galvafen.base.BaseApp
import com.galvafen.base.ellipsizeTo
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.R
import com.galvafen.maozhua.api.bean.ConversationBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.miao.openim.entity.NotifyWorkBean
import com.galvafen.views.ait.GroupAitEditorSpan

import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message

// 会话类型 3 为群聊
fun ConversationInfo.isGroupConversation(): Boolean {
    return conversationType == 3
}

fun ConversationInfo.isMessageMuted(): Boolean {
    // Returns true only when recvMsgOpt is exactly 2; this value becomes the bean's mute flag.
    return recvMsgOpt == 2
}

fun ConversationInfo.toConversationBean(): ConversationBean {
    // If the JSON fails to parse, the exception is swallowed and lastMsg is null, so the preview
    // below stays empty instead of the conversion failing.
    val lastMsg =
        try {
            GsonUtils.fromJson(latestMsg, Message::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    val messageContent = buildString {
        // The sender prefix is the nickname shortened by ellipsizeTo(4) and followed by " : ". It
        // is an empty string when the message or nickname is missing.
        val sendName = lastMsg?.senderNickname?.ellipsizeTo(4)?.let {
            "$it : "
        } ?: ""
        if (lastMsg != null) {
            if (lastMsg.contentType == 101) {
                append(sendName).append(lastMsg.textElem?.content)
            } else if (lastMsg.contentType == 102) {
                append(sendName).append(RWrapper.getString(R.string.label_msg_picture))
            } else if (lastMsg.contentType == 103) {
                append(sendName).append(RWrapper.getString(R.string.label_msg_voice))
            } else if (lastMsg.contentType == 115) {
                append(sendName).append(RWrapper.getString(R.string.label_custom_emoticon))
            } else if (lastMsg.contentType == 1519) {
                val label = "[" + BaseApp.getInstance().getString(com.galvafen.miao.R.string.group_bulletin) + "]"
                // ensureExt is called before ext is read as MsgExpand. If ext is not a MsgExpand,
                // the safe cast gives null and the bulletin text becomes empty.
                IMUtil.ensureExt(lastMsg)
                val bulletinContent =
                    (lastMsg.ext as? MsgExpand)?.notificationMsg?.group?.notification ?: ""
                // If the bulletin text is null, an empty string is appended in its place.
                val spannableString = SpannableStringBuilder(sendName + label + bulletinContent)
                IMUtil.highlight(spannableString, label, com.galvafen.views.R.color.color_ait_yellow, null)
                append(spannableString.toString())
            } else if (lastMsg.contentType == 110) {
                IMUtil.ensureExt(lastMsg)
                // takeIf keeps customExt only when its data is a NotifyWorkBean, and that case
                // appends nothing.
                val customExt = (lastMsg.ext as? MsgExpand)?.customExt?.takeIf {
                    it.data is NotifyWorkBean
                }
                if (customExt != null) {
                    // 作品通知不显示预览文字
                } else {
                    // Any other custom payload shows the sender prefix plus its conversation text.
                    // The generic unsupported label, without the sender prefix, is used when there
                    // is no text.
                    val text = (lastMsg.ext as? MsgExpand)
                        ?.customExt
                        ?.getTextForConversation()?.let {
                            sendName + it
                        } ?: RWrapper.getString(com.galvafen.base.R.string.message_type_are_not_supported)
                    append(text)
                }
            } else if (lastMsg.contentType >= 1000) {
                IMUtil.ensureExt(lastMsg)
                append(
                    (lastMsg.ext as? MsgExpand)?.tips
                        ?: RWrapper.getString(com.galvafen.base.R.string.message_type_are_not_supported)
                )
            } else {
                append(
                    RWrapper.getString(com.galvafen.base.R.string.message_type_are_not_supported)
                )
            }
        }
    }

    // userID 为 "10000" 的是官方团队会话
    return ConversationBean(
        content = messageContent,
        fromUser = UserInfo(photo = faceURL, userID = userID).also {
            // Group rows get a coloured GroupAitEditorSpan as groupName, while one-to-one rows get
            // a plain nickname.
            if (isGroupConversation()){
                it.groupName = GroupAitEditorSpan(showName, groupID, Color.parseColor("#FF7137")).toSpannable()
            }else{
                it.nickname = showName
            }
        },
        fromUserId = userID?.toLongOrNull(),
        fromUserNickName = showName,
        fromUserPhoto = faceURL,
        type = if (userID == "10000") 3 else 1,
        sendTime = latestMsgSendTime,
        // The preview above is already text; the row shows content for a text message type only.
        messageType = 1,
        mute = isMessageMuted(),
        unReadCount = if (userID == "10000") 0 else unreadCount
    ).apply {
        // Keeps the source ConversationInfo on the bean so later code can still reach the SDK
        // object.
        openIMConversationInfo = this@toConversationBean
    }
}
