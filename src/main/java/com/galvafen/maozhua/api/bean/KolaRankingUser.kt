/*
 * Gson-mapped ranking entry with per-period award, rank, total award, user info and an optional
 * follow status, plus a DiffUtil callback that matches list rows by the nested user's id and
 * rebinds them when any field differs.
 */
package com.galvafen.maozhua.api.bean

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class KolaRankingUser(
    @SerializedName("award")
    val award: Double,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("total_award")
    val totalReward: Double,
    @SerializedName("user_info")
    val user: UserInfo,
    @SerializedName("stat")
    var followStatusBean: FollowStatusBean? = FollowStatusBean(false, false)
) {
    companion object {
        val diff = object : DiffUtil.ItemCallback<KolaRankingUser>() {
            override fun areItemsTheSame(
                oldItem: KolaRankingUser,
                newItem: KolaRankingUser
            ): Boolean {
                // Identity is the user id, not rank, so a user whose rank changes is moved rather
                // than removed and re-added.
                return oldItem.user.userId == newItem.user.userId
            }

            override fun areContentsTheSame(
                oldItem: KolaRankingUser,
                newItem: KolaRankingUser
            ): Boolean {
                return oldItem == newItem
            }

        }
    }
}
