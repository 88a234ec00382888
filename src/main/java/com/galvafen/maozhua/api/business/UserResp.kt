package com.galvafen.maozhua.api.business

import com.galvafen.maozhua.api.bean.UserInfo

/**
 * 用户登录接口返回的用户模型
 */
data class UserResp(
    val token: String?,
    val userId: Long?,
    val isOldUser: Int?,
    val userInfo: UserInfo?
)
