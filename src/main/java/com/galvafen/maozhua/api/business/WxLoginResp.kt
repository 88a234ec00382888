/*
 * Login reply read by Gson, mapping the snake_case JSON fields user_id and new_account onto Kotlin
 * properties.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class WxLoginResp(
    val token:String,
    @SerializedName("user_id") val userId:Long,
    @SerializedName("new_account") val newAccount:Boolean
)
