package com.galvafen.miao.home

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.message.MessageManager

object UnreadCountObserver : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (UserInfoManager.getInstance().isNotSignIn) {
            return
        }
        // Only reload on every third value
        if (count % 3 == 0) {
            MessageManager.loadUnreadMessageCount()
        }
    }
}
