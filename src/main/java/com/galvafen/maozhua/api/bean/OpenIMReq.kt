/*
 * Request body serialized with snake_case keys; platform_id defaults to 2.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class OpenIMReq(
    @SerializedName(value = "user_id")
    val userID: Long,
    @SerializedName(value = "platform_id")
    val platformID: Int = 2,
)
