/*
 * Holds a user's home data: counts, follow state, daily moods, medals and a page of works. Every
 * field is nullable, and user and medals can be reassigned.
 */
package com.galvafen.maozhua.api.bean

import com.galvafen.maozhua.api.PageData

data class UserHomeBean(
    val fish: Int?,
    val followed: Boolean?,
    val followedUsers: Int?,
    val moods: List<Mood>?,
    var user: UserInfo?,
    var medals: List<MedalBean>?,
    /** The user's works; the cards read their total. */
    val dynamicList: PageData<BottleWorkBean>? = null,
) {
    data class Mood(
        val day: Int?,
        val id: Int?,
        val url: String?
    )
}
