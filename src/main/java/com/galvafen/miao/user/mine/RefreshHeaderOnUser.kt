/*
 * User info callback that ignores the value it receives and asks the fragment to refresh its
 * header.
 */
package com.galvafen.miao.user.mine

import com.galvafen.maozhua.api.bean.UserInfo

internal class RefreshHeaderOnUser(private val fragment: MineCardFragment) : (UserInfo?) -> Unit {
    override fun invoke(it: UserInfo?) {
        fragment.refreshHeader()
    }
}
