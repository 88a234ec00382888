package com.galvafen.miao.home.groupchat

/**
 * Lifecycle state of the group chat from the current user's view.
 */
enum class GroupChatStatus {
    // 正常
    Normal,
    // 已被解散
    DisSolve,
    // 已离开群聊
    Leaved,
}
