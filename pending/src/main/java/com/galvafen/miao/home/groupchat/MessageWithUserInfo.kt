package com.galvafen.miao.home.groupchat

import com.galvafen.maozhua.api.bean.UserInfo
import io.openim.android.sdk.models.Message

/**
 * 带用户信息的消息
 */
class MessageWithUserInfo(
    val message: Message, val userInfo: UserInfo, val isSelf: Boolean
) {
    /**
     * The companion is left empty so that extension functions can be declared on it.
     */
    companion object
}
