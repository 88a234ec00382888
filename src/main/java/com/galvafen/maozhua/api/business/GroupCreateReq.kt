/*
 * Creation request: owner, members and GroupInfoReq are required, and admins default to an empty
 * list.
 */
package com.galvafen.maozhua.api.business

data class GroupCreateReq(
    val ownerUserID: String,
    val adminUserIDs: MutableList<String> = mutableListOf(),
    val memberUserIDs: MutableList<String>,
    val groupInfo: GroupInfoReq
)
