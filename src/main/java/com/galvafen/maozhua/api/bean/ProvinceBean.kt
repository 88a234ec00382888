/*
 * Maps the snake_case JSON keys province_name and province_code onto name and code through Gson.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProvinceBean(
    @SerializedName("province_name")
    val name: String,
    @SerializedName("province_code")
    val code: String
)
