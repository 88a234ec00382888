/*
 * Holds the current user's award result for a secret-sport activity, read from JSON: prize pool,
 * amount won, participant count, step count and ranking position.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

/**
 * Being a plain class rather than a data class, it compares by identity and gets no generated copy
 * or toString.
 */
class SecretSportAwardedNoCheck(
    @SerializedName("fish_total_nums") val fish_total_nums: Long,    //当前用户奖池金额
    @SerializedName("fish_nums") val fish_nums: Long,    //当前用户奖得金额
    @SerializedName("user_nums") val user_nums: Long,    //多少用户参与本次活动
    @SerializedName("user_current_step") val user_current_step: Long,    // 当前用户步数
    @SerializedName("user_ranking_site") val user_ranking_site: Long,    // 当前用户排名
    @SerializedName("activity_title") val activity_title: String?,    // 活动名称
) {

}
