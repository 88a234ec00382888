/*
 * Carries a phone login request; code, ticket and pwd default to null when omitted.
 */
package com.galvafen.maozhua.api.business

data class LoginPhoneReq(
    val source: String,
    var code: String? = null,
    val phone: String?,
    val ticket: String? = null,
    var pwd: String? = null
)
