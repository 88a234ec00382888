package com.galvafen.maozhua.api.bean

/**
 * total_fish_nums_users 总鱼数
 * today_step_nums  今日步数
 */
data class SubmitStepResp(
  val total_fish_nums_users: Long,
  val today_step_nums: Long
) {

}
