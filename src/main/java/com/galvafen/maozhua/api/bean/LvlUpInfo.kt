/*
 * Gson-mapped next-level info with a task list, reward and a mutable checked-today flag.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class LvlUpInfo(@SerializedName("next_lvl") val nextLvl:Int,
                     @SerializedName("task_list") val taskList:List<SigninTaskItem>?,
                     @SerializedName("wx_reward")val wxReward:Long,
                     @SerializedName("checked") var checkedToday: Boolean){
    fun getCheckInTask(): SigninTaskItem?{
        // Null if the list is absent or lacks a "checkin" task.
        return taskList?.firstOrNull { it.taskType == "checkin" }
    }
}
