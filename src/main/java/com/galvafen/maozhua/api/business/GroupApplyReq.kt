package com.galvafen.maozhua.api.business

/**
 * 入群申请请求
 **/
data class GroupApplyReq(
    val groupID: String,
    val fromUserID: String,
    val handleResult: Int,
    val handledMsg: String
)
