package com.galvafen.maozhua.api.business

/**
 * Prepay request; deductVipMonth is mutable and defaults to null.
 */
data class PrepayReq(
    val id: Int?,
    val deduct: Boolean?,
    var deductVipMonth: Int? = null
)
