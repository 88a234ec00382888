package com.galvafen.miao.home.friend

import androidx.paging.PagingData
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.logFriendMessage
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.home.MainPanel
import kotlinx.coroutines.flow.collect

class FriendFragment {

    private suspend fun observeReloadFlow() {
        MainPanel.instance.reloadFlow.collect { followStatus ->
            locateUser(followStatus.userId) {
                followStatus.user.copy(
                    isGroupFollowed = followStatus.isGroupFollowed,
                    isFollowInGroup = followStatus.isFollowInGroup
                )
                userAdapter.snapshot()
            }
        }
    }

    private suspend fun observeScrollFlow() {
        MainPanel.instance.scrollFlow.collect {
            logFriendMessage("${type.index()} 拉黑回调")
            locateUser(it) {
                // After a block, the list is reloaded from its source rather than editing a single
                // row.
                userAdapter.refresh()
                logFriendMessage("${type.index()} 拉黑")
            }
        }
    }

    private fun observeUserInfo(info: UserInfo) {
        locateUser(info.userId.longOrZero) { i ->
            val isEnableMessage = userAdapter.snapshot().items[i].user?.isEnableMessage.booleanOrFalse
            logFriendMessage("${type.index()} 聊聊状态变更回调")
            // Only the visible tab applies the change, and only when the message flag differs from
            // the cached row, so unchanged rows are not redrawn.
            if (containerViewModel.isCurrent(type) && isEnableMessage != info.isEnableMessage) {
                // The row object is changed in place inside the snapshot, so the adapter must be
                // told with notifyItemChanged to rebind it.
                userAdapter.snapshot().items[i].user?.talkMode = info.talkMode
                userAdapter.notifyItemChanged(i)
                logFriendMessage("${type.index()} 聊聊状态变更 $i ${info.talkMode}")
            }
        }
    }

    private fun observeRemarkChange(info: UserInfo) {
        locateUser(info.userId.longOrZero) { i ->
            if (remarkDialogLazy.value.isShowing) {
                remarkDialogLazy.value.dismiss()
            }
            logFriendMessage("${type.index()} 备注变更 $i ${info.remarkName}")
            userAdapter.snapshot().items[i].user?.remarkName = info.remarkName
            userAdapter.notifyItemChanged(i)
        }
    }

    private fun observeRefresh(info: UserInfo) {
        locateUser(info.userId.longOrZero) {
            userAdapter.refresh()
        }
    }

    // Clears every badge when the emitted tab is this list's tab.
    private fun observeBadge(integer: Int?) {
        if (integer == type.index()) {
            userAdapter.snapshot().forEach {
                it?.badge = false
            }
            // Any row may have lost its badge, so the whole list is rebound instead of single
            // items.
            userAdapter.notifyDataSetChanged()
        }
    }

    private suspend fun onPagingData(data: PagingData<FollowUserBean>) {
        logFriendMessage("${type.index()} 回调拉取成功")
        // submitData suspends until a newer PagingData replaces this one, so the caller's
        // coroutine stays busy while this data is shown.
        userAdapter.submitData(data)
    }
}
