/*
 * Pairs a province with a city under the JSON keys province and city.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProvinceCityBean(
    @SerializedName("province")
    val province: ProvinceBean,
    @SerializedName("city")
    val city: CityBean
)
