package com.galvafen.maozhua.api.bean.group

/**
 * A row of the friend group list; type picks the row's view (title, text, group or create button).
 */
data class FriendGroupListBean(
    val type: Int,
    val content: String? = null,
    var data: FriendGroupBean? = null,
    val isUnreadBadge: Boolean? = null
)
