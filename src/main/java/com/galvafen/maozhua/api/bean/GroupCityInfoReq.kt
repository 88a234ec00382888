/*
 * Request body that Gson sends with snake_case keys: a group's open flag plus its province and
 * city codes.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class GroupCityInfoReq(
    @SerializedName("is_open")
    val isOpen: Int,
    @SerializedName("group_id")
    val groupId: String,
    @SerializedName("province_code")
    val province: String,
    @SerializedName("city_code")
    val city: String
)
