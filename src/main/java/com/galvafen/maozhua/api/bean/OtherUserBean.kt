/*
 * Carries another user's profile and their list of moods; every field is nullable, so readers must
 * null-check.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep

@Keep
data class OtherUserBean(
    val fish: Int?,
    val followed: Boolean?,
    val followedUsers: Int?,
    val moods: List<Mood>?,
    val user: UserInfo?
) {
    @Keep
    data class Mood(
        val day: Int?,
        val id: Long?,
        val url: String?
    )
}
