package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

/**
 * 用户列表请求类
 */
data class UserListReq(@SerializedName("user_ids") val userIds: List<Long>)
