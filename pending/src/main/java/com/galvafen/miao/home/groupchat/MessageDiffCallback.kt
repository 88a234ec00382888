package com.galvafen.miao.home.groupchat

import androidx.recyclerview.widget.DiffUtil

class MessageDiffCallback : DiffUtil.ItemCallback<MessageWithUserInfo>() {
    override fun areContentsTheSame(
        oldItem: MessageWithUserInfo, newItem: MessageWithUserInfo
    ): Boolean {
        // Relies on equals of Message and UserInfo; any field change rebinds the row.
        return oldItem.message == newItem.message && oldItem.userInfo == newItem.userInfo
    }

    // 服务端ID和客户端ID都相同才视为同一条消息
    override fun areItemsTheSame(
        oldItem: MessageWithUserInfo, newItem: MessageWithUserInfo
    ): Boolean {
        // Two locally sent messages that both lack a server ID yet share a client ID count as the
        // same item.
        return oldItem.message.serverMsgID == newItem.message.serverMsgID && oldItem.message.clientMsgID == newItem.message.clientMsgID
    }
}
