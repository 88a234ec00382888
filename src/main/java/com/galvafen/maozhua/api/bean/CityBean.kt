/*
 * Maps a city's name and code from the JSON fields city_name and city_code.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CityBean(
    @SerializedName("city_name")
    val name: String,
    @SerializedName("city_code")
    val code: String,
)
