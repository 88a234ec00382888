/*
 * Refreshes the header whenever user info changes. The value, even null, is ignored, because
 * updateHeader takes no argument.
 */
package com.galvafen.miao.user.other

import com.galvafen.maozhua.api.bean.UserInfo

internal class OtherCardUserInfoObserver(private val fragment: OtherCardFragment): (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        fragment.updateHeader()
    }
}
