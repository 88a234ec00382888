/*
 * Holds one group's summary: its owner and creator, member count, and flags for whether it is
 * dismissed, full or joined.
 */
package com.galvafen.maozhua.api.business

data class GroupInfoResponse(
    val creatorUserID: String,
    val groupFaceUrl: String,
    val groupID: String,
    val groupName: String,
    val isDismiss: Boolean,
    val isFull: Boolean,
    val isJoined: Boolean,
    val memberTotal: Int,
    val ownerFaceUrl: String,
    val ownerNickname: String,
    val ownerUserID: String
)
