package com.galvafen.maozhua.api.bean

import androidx.recyclerview.widget.DiffUtil

/**
 * A row of the follow / fan / friend lists: the user, how the two follow each other, and whether
 * the user has a work not yet seen (badge).
 */
data class FollowUserBean(
    val userId: Long? = null,
    val user: UserInfo? = null,
    var followStatusBean: FollowStatusBean = FollowStatusBean(followedMe = false, meFollowed = false),
    val isMutual: Boolean = false,
    val workId: Long? = null,
    var badge: Boolean = false,
    val hasNewWork: Boolean = false
) {
    val userRemarkName: String
        get() = user?.remarkName.orEmpty()

    companion object {
        val diff = object : DiffUtil.ItemCallback<FollowUserBean>() {
            override fun areItemsTheSame(oldItem: FollowUserBean, newItem: FollowUserBean) =
                oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: FollowUserBean, newItem: FollowUserBean) = oldItem == newItem
        }
    }
}
