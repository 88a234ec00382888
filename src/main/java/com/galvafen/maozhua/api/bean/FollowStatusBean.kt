/*
 * Turns the two follow flags between the current user and a target user into one status code and
 * label texts; being Parcelable, it can be passed in Android bundles.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FollowStatusBean(
    @SerializedName("follow_me")
    val followedMe: Boolean,//关注自己
    @SerializedName("me_follow")
    val meFollowed: Boolean,//自己已经关注
    @SerializedName("target_user_id")
    val userId: Long? = null
) : Parcelable {
    companion object {
        val status_Idle = 0
        val status_Me_Follow = status_Idle + 1
        val status_Followed_Me = status_Me_Follow + 1
        val status_Mutual = status_Followed_Me + 1

    }

    val status: Int
        get() {
            // Mutual is tested first because either single-flag branch would also match it; both
            // flags true gives 3.
            return if (meFollowed && followedMe) {
                status_Mutual
            } else if (meFollowed) {
                status_Me_Follow
            } else if (followedMe) {
                status_Followed_Me
            } else {
                status_Idle
            }
        }

    /**
     * 个人主页中间卡关注按钮的显示内容
     */
    fun centerBtnContent(): String {

        val status = status

        // Matches followBtnContent except for the leading plus on the follow-back and follow
        // labels.
        return if (status == status_Followed_Me) {
            "+回关"
        } else if (status == status_Me_Follow) {
            "已关注"
        } else if (status == status_Mutual) {
            "互相关注"
        } else {
            "+关注"
        }
    }


    fun followBtnContent(): String {
        val status = status

        return if (status == status_Mutual) {
            "互相关注"
        } else if (status == status_Me_Follow) {
            "已关注"
        } else if (status == status_Followed_Me) {
            "回关"
        } else {
            "关注"
        }
    }

    fun tips(): String {
        val status = status

        // Only mutual and me-follow count as followed; the other two states give the cancelled
        // text.
        return if (status == status_Mutual || status == status_Me_Follow) "已关注" else "已取消"
    }
}
