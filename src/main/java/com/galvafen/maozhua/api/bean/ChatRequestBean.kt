package com.galvafen.maozhua.api.bean

/**
 * @ClassName ChatRequestBean
 * @Description 聊聊请求体
 */
data class ChatRequestBean(
    val workId: Long = -1,
    val fromUserId: Long
)
