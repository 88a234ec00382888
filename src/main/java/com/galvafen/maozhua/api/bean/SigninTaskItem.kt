/*
 * One sign-in task read from JSON, with its title, type, completion flag, progress against a
 * total, and bottom text with a jump URL.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations map snake_case keys such as task_type onto camelCase properties.
 */
data class SigninTaskItem(
  @SerializedName("bottom") val bottom: String,
  @SerializedName("bottom_jump_url") val bottomJumpUrl: String,
  @SerializedName("completed") val completed: Boolean,
  @SerializedName("task_type") val taskType: String,
  @SerializedName("title") val title: String,
  @SerializedName("progress") val progress: Int,
  @SerializedName("total") val total: Int,
)
