/*
 * Holds the Gson-parsed task list and withdraw flag. refreshTask fills currentTask, which stays
 * null until called. Unfinished type 11 tasks take priority; otherwise one unfinished type is
 * picked at random.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.bean.task.TaskBean

data class TaskResponse(
    @SerializedName("money_play_items")
    val tasks: List<TaskBean>?,
    @SerializedName("can_withdraw_award")
    val canWithdrawReward: String,
) {

    fun isCompleteApp(): Boolean {
        // True when every task is complete; a null or empty list also gives true, since 0 >= 0.
        return (tasks?.filter { it.isComplete() }?.size ?: 0) >= (tasks?.size ?: 0)
    }

    var currentTask: List<TaskBean>? = null

    fun refreshTask(type: Int = -1) {

        var list = tasks?.filter { !it.isComplete() }
        val onlyTypeList = list?.distinctBy { it.type }?.toMutableList()
        // type 11 tasks always take precedence over the others
        val seeWork = onlyTypeList?.find { it.type == 11 }
        if (seeWork == null) {
            if (onlyTypeList != null && onlyTypeList.size > 1) {
                // Excludes the given type; the types are distinct, so at least one remains for
                // random(). The default -1 removes nothing.
                onlyTypeList.removeAll { it.type == type }
                val randomIndex = onlyTypeList.indices.random()
                val pickedType = onlyTypeList.getOrNull(randomIndex)?.type
                list = list!!.filter { pickedType != null && it.type == pickedType }
                currentTask = list
            } else {
                currentTask = list
            }
        } else {
            // Includes completed type 11 tasks too, not only the unfinished ones.
            currentTask = getSeeWorkTask()
        }

    }

    fun getSeeWorkTask(): List<TaskBean>? {
        return tasks?.filter {
            it.type == 11
        }
    }
}
