package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.databinding.FragmentChatCardBinding

class ChatCardInitData6(val fragment: ChatCardFragment) {
    suspend operator fun invoke(it: UserInfo) {
        // Only updates about the current partner refresh the header.
        if (it.userId == fragment.chatViewModel?.partnerId) {
            (fragment.binding as? FragmentChatCardBinding)?.userHeader?.bind(fragment.chatViewModel?.userHeaderParams?.apply {
                userInfo = it
            })
        }
    }
}
