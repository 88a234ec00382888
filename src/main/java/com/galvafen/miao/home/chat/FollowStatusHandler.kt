/*
 * Returns a callback that, on a follow-status change, refreshes the chat status and, for mutual
 * follows, re-posts the list's current value so its observers are notified again.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.bean.FollowStatusBean
import kotlinx.coroutines.launch

fun ChatCardFragment.followStatusHandler(): (FollowStatusBean) -> Unit = {
    viewLifecycleOwner.lifecycleScope.launch {
        chatViewModel?.requestChatStatus()
        if (it.status == FollowStatusBean.status_Mutual) {
            chatViewModel?.listData?.postValue(
                chatViewModel?.listData?.value
            )
        }
    }
}
