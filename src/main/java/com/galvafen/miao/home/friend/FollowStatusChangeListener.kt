/*
 * Runs with a list position after a follow status change. It acts only when the fragment's type is
 * the container's current type and the new status differs from the row's. Outside the fans list,
 * it then moves the shown total by one and rebuilds the title. It also sets the new status on the
 * row's item and redraws the row.
 */
package com.galvafen.miao.home.friend

import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.base.logFriendMessage
import com.galvafen.miao.home.FollowStatusWithUser

internal class FollowStatusChangeListener(
    private val fragment: FriendFragment,
    private val followBean: FollowStatusWithUser
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        "${fragment.type.data} 关注状态变更回调".logFriendMessage()
        // With no new status nothing happens. The position must index the adapter's current
        // snapshot, and that item must be a FollowUserBean.
        val newStatus = followBean.followStatus ?: return
        val status = (fragment.userAdapter.snapshot().items[position] as FollowUserBean)
            .followStatusBean
        if (fragment.containerViewModel.isCurrentType(fragment.type) &&
            status.status != newStatus.status
        ) {
            val meFollowed = newStatus.meFollowed
            // 粉丝列表以外才更新总数，总数最小为 0
            if (fragment.containerViewModel.isCurrentType(fragment.type)) {
                val currentType = fragment.containerViewModel.currentTypeLiveData.value
                // A null current type also counts as outside the fans list.
                if (currentType == null || currentType != FriendContainerViewModel.Type.FANS().data) {
                    val friendViewModel = fragment.friendViewModel
                    val total = if (meFollowed) {
                        friendViewModel.total + 1
                    } else {
                        friendViewModel.total - 1
                    }
                    // For example, an unfollow at total 0 gives -1, which is stored as 0.
                    friendViewModel.total = if (total >= 0) total else 0
                    friendViewModel.title.set(
                        FriendViewModel.formatTitle(fragment.type, friendViewModel.total)
                    )
                }
            }
            (fragment.userAdapter.snapshot().items[position] as FollowUserBean)
                .followStatusBean = newStatus
            // The status was set on the snapshot item just above, so this redraw shows the new
            // status.
            fragment.userAdapter.notifyItemChanged(position)
            "${fragment.type.data} 关注状态变更 $position ${followBean.followStatus?.followBtnContent()}".logFriendMessage()
        }
    }
}
