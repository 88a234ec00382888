/*
 * Fields map to snake_case JSON keys through @SerializedName; type defaults to 3.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class UnbindRealName(
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("debug_type")
    val type: Int = 3,
)
