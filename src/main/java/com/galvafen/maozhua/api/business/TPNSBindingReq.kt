/*
 * Pairs a required token string with a user id that may be null.
 */
package com.galvafen.maozhua.api.business

data class TPNSBindingReq(
    val token: String,
    val userId: Long?
)
