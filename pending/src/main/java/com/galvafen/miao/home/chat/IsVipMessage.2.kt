package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean

// 判断消息是否为会员消息
internal val IsVipMessage: (ChatMessageBean) -> Boolean = { message ->
    message.isVip
}
