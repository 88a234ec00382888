/*
 * Pairs a non-null UserInfo with a nullable id and a nullable timestamp.
 */
package com.galvafen.maozhua.api.business

import com.galvafen.maozhua.api.bean.UserInfo

data class BlackListResp(
    val id: Long?,
    val timestamp: Long?,//拉黑的时间戳
    val user: UserInfo
)
