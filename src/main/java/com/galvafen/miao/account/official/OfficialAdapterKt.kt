/*
 * Builds the header parameters that the message row providers share: a 40dp header for the
 * signed-in user, read fresh on each call.
 */
@file:JvmName("OfficialAdapterKt")

package com.galvafen.miao.account.official

import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.components.UserHeaderParams

internal fun defaultHeaderParams() = UserHeaderParams(
    null,
    size = RWrapper.getDimensionPixelSize(R.dimen.dp_40),
    false,
    userInfo = UserInfoManager.getInstance().currentUserInfo
)
