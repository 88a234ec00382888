/*
 * Read-message request keyed by sender user id and work id, both nullable.
 */
package com.galvafen.maozhua.api.business

data class ReadMessageReq(
    val fromUserId: Long?,
    val workId: Long?
)
