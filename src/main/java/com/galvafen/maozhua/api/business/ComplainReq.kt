/*
 * Mutable request whose four fields all start null and are assigned later.
 */
package com.galvafen.maozhua.api.business

data class ComplainReq(
    var fromUserId: Long? = null,
    var type: Int? = null,
    var workId: Long? = null,
    var commentId: Long? = null,
)
