package com.galvafen.miao.publish.selectFriends

import androidx.recyclerview.widget.DiffUtil
import com.galvafen.maozhua.api.bean.UserInfo

/**
 * A user (or group) row of the selection lists with its check state; a disabled row is shown
 * dimmed (members already in the group).
 */
data class UserInfoWithSelection(
    val userInfo: UserInfo,
    val isSelected: Boolean,
    val isDisabled: Boolean,
) {
    /** Rows are the same user by id; a changed check state is a content change. */
    class DiffCallBack : DiffUtil.ItemCallback<UserInfoWithSelection>() {
        override fun areItemsTheSame(oldItem: UserInfoWithSelection, newItem: UserInfoWithSelection): Boolean =
            oldItem.userInfo.id == newItem.userInfo.id

        override fun areContentsTheSame(oldItem: UserInfoWithSelection, newItem: UserInfoWithSelection): Boolean =
            oldItem == newItem
    }
}
