/*
 * Describes a city group read from JSON: its open state, firepower value, province and city,
 * joinable member count, and whether its firepower has been activated.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CityGroupInfo(
    @SerializedName("is_open")
    val isOpen: Boolean,
    @SerializedName("firepower")
    val firepower: Int,
    val province: ProvinceBean,
    val city: CityBean,
    /** 该群可加入的人数 */
    @SerializedName("enable_member_num")
    val enableMemberNum: Int,
    /** 是否已激活本群热力 */
    @SerializedName("is_activate_firepower")
    val isActivateFirepower: Boolean,
)
