/*
 * Wraps one non-null UserInfo for the user center.
 */
package com.galvafen.maozhua.api.bean

data class UserCenterBean(
    val userInfo: UserInfo
)
