/*
 * Refreshes the chat header when the updated user matches the view model's user id. It does this
 * by copying the existing header params with the new user info.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.databinding.FragmentChatCardBinding

class UserHeaderRefresh(val fragment: ChatCardFragment) {
    suspend operator fun invoke(user: UserInfo) {
        if (user.userId == fragment.chatViewModel?.userId) {
            (fragment.binding as? FragmentChatCardBinding)?.userHeader?.params = fragment.chatViewModel?.getUserHeaderParams()?.copy(userInfo = user)
        }
    }
}
