/*
 * Handles a tap on a user row. In the FRIEND list, a user with follow status 3 opens a chat card;
 * any other tap goes to changeFollow.
 */
package com.galvafen.miao.home.friend

import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.home.MainActivity

class UserAdapterItemClick(
    private val adapter: FriendUserAdapter,
    private val fragment: FriendFragment
) : (FollowUserBean) -> Unit {
    override fun invoke(item: FollowUserBean) {
        if (item.followStatusBean.status == 3 &&
            adapter.type is FriendContainerViewModel.Type.FRIEND
        )
            (fragment.activity as? MainActivity)?.loadChatCard(
                -1L,
                item.userId.longOrZero()
            )
        else FriendStatusViewModel.changeFollow(fragment.statusViewModelLazy.value, item)
    }
}
