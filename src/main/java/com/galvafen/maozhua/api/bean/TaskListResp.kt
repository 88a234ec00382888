/*
 * Wraps the task_list array of TaskItem entries. The list stays null when the key is absent.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

class TaskListResp(
    @SerializedName("task_list") val taskItemList: List<TaskItem>? = null
)
