/*
 * Wraps the block request as a no-argument callback that hands the user and a
 * BlackListResultHandler to the status view model.
 */
package com.galvafen.miao.home.friend

import com.galvafen.maozhua.api.bean.FollowUserBean

class BlackFriendAction(private val fragment: FriendFragment, private val userBean: FollowUserBean?) :
    Function0<Unit> {
    override fun invoke() {
        fragment.statusViewModelLazy.value.blackFriend(
            userBean,
            BlackListResultHandler(fragment)
        )
    }

}
