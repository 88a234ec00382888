/*
 * Holds a nullable verify code and a mutable new password that stays null unless set.
 */
package com.galvafen.maozhua.api.business

data class CheckPasswordReq(
    val verifyCode: String?,
    var newPwd: String? = null
)
