package com.galvafen.miao.components

/**
 * What the user info block (view_user_info) shows: the header, whose user gives the name, and the
 * bio under it.
 */
data class UserInfoParams(
    @JvmField val headerParams: UserHeaderParams? = null,
    @JvmField val bio: String? = null,
)
