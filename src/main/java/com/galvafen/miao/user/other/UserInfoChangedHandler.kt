/*
 * Reacts to a user-info update by closing any open remark dialog, then refreshing the fragment's
 * header.
 */
package com.galvafen.miao.user.other

import com.galvafen.maozhua.api.bean.UserInfo

class UserInfoChangedHandler(private val fragment: OtherCardFragment) :
    suspend (UserInfo) -> Unit {
    override suspend fun invoke(info: UserInfo) {
        if (fragment.remarkDialog.value.isShowing) {
            fragment.remarkDialog.value.dismiss()
        }
        fragment.updateHeader()
    }
}
