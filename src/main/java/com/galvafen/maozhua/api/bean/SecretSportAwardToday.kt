package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户数据
 * total_fish_nums_user 总鱼数
 * total_fish_all_users_today 今日总鱼数
 * score_today 今日得鱼数
 * push_step_valid_time 步数提交有效时间戳
 * current_user_step 当前用户步数
 * activity_title 活动名称
 * open_award_time 领奖时间
 * activity_status 活动状态
 */
data class SecretSportAwardToday (
    @SerializedName("total_fish_nums_user") val total_fish_nums_user: Int,
    @SerializedName("total_fish_all_users_today") var total_fish_all_users_today: Long,
    @SerializedName("score_today") val score_today:Long,
    @SerializedName("push_step_valid_time") val push_step_valid_time: Long,
    @SerializedName("current_user_step") var current_user_step: Long,
    @SerializedName("activity_title") val activity_title: String,
    @SerializedName("open_award_time") val open_award_time: Long,
    @SerializedName("activity_status") val activity_status: Int
)
