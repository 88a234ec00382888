package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

/**
 * 点赞
 */
data class WokrLikeReq(@SerializedName("work_id") val workId: Long = 0)
