/*
 * Holds one task entry that Gson reads from JSON, mapping snake_case keys such as reward_amount
 * onto properties. Only badge may be null.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class TaskItem(
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("hide_progress") val hideProgress: Boolean,
    @SerializedName("jump_url") val jumpUrl: String,
    @SerializedName("name") val name: String,
    @SerializedName("progress") val progress: Int,
    @SerializedName("repeatable") val repeatable: Boolean,
    @SerializedName("reward_amount") val rewardAmount: Long,
    @SerializedName("total") val total: Int,
    @SerializedName("icon") val icon: String,
    @SerializedName("badge") val badge: String?,
)
