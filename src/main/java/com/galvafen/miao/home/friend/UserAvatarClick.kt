/*
 * Opens OtherCardFragment for the tapped user on the activity's fragment manager; a null info
 * gives id -1L, and a detached fragment opens nothing.
 */
package com.galvafen.miao.home.friend

import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.user.other.OtherCardFragment

class UserAvatarClick(private val fragment: FriendFragment) : (UserInfo?) -> Unit {
    override fun invoke(info: UserInfo?) {
        fragment.activity?.supportFragmentManager?.apply {
            OtherCardFragment.show(this, info?.userId ?: -1L, info)
        }
    }
}
