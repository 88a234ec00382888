package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean

// 判断消息是否为特殊类型
internal val IsSpecialMessageType: (ChatMessageBean) -> Boolean = { message ->
    message.messageType == 10086
}
