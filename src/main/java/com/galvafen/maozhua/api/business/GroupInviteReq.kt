/*
 * Names a group and the user IDs invited to it; the reason may be omitted.
 */
package com.galvafen.maozhua.api.business

data class GroupInviteReq(
    val groupID: String,
    val reason: String = "",
    val invitedUserIDs: List<String>
)
