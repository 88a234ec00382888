/*
 * Models a phone login response: an optional ticket plus a nullable list of nested User entries.
 */
package com.galvafen.maozhua.api.business

import com.galvafen.maozhua.api.bean.UserInfo

data class LoginPhoneResp(
    val ticket: String?,
    val users: List<User>?
) {
    /**
     * Every field is nullable, so callers must handle each being absent.
     */
    data class User(
        val def: Boolean?,
        val identity: Int?,
        val openid: String?,
        val token: String?,
        val type: Int?,
        val user: UserInfo?,
        val userId: Int?
    )
}
