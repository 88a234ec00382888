/*
 * Names one group and the user IDs to remove; reason is optional.
 */
package com.galvafen.maozhua.api.business

data class GroupKickReq(
    val groupID:String,
    val kickedUserIDs:List<String>,
    val reason:String = ""
)
