/*
 * Carries a list of group ID strings as one request body.
 */
package com.galvafen.maozhua.api.business

data class GroupIDsReq (
    val groupIds: List<String>
)
