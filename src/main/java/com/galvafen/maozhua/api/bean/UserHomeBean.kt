package com.galvafen.maozhua.api.bean

/**
 * Every field is nullable, so each may be missing from the response; user and medals are mutable.
 */
data class UserHomeBean(
    val fish: Int?,
    val followed: Boolean?,
    val followedUsers: Int?,
    val moods: List<Mood>?,
    var user: UserInfo?,
    var medals: List<MedalBean>?,
) {
    data class Mood(
        val day: Int?,
        val id: Int?,
        val url: String?
    )
}
