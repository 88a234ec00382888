/*
 * Request body that carries only a group ID, serialized under its property name.
 */
package com.galvafen.maozhua.api.business

data class GroupIDReq(
    val groupID: String
)
