/*
 * Carries a group-join payload; joinSource falls back to 2 when omitted.
 */
package com.galvafen.maozhua.api.business

data class GroupJoinReq(
    val groupID: String,
    val reqMessage: String,
    val inviterUserID: String,
    val joinSource: Int = 2
)
