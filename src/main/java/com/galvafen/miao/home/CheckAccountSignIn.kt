package com.galvafen.miao.home

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.account.AccountWrapper

/**
 * Does nothing when no user is signed in.
 */
internal fun checkAccountSignIn() {
    if (UserInfoManager.getInstance().isSignIn) {
        AccountWrapper.instance.afterLogin()
    }
}
