/*
 * Holds one province/city row mapped by Gson from the JSON field names and is parcelable so it can
 * be passed in a Bundle. toProvinceCityBean converts it into the nested ProvinceCityBean.
 */
package com.galvafen.miao.home.groupchat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.bean.CityBean
import com.galvafen.maozhua.api.bean.ProvinceBean
import com.galvafen.maozhua.api.bean.ProvinceCityBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProvinceCity(
    @SerializedName("city")
    val city: String?,
    @SerializedName("cityCode")
    val cityCode: String,
    @SerializedName("province")
    val province: String,
    @SerializedName("provinceCode")
    val provinceCode: String
) : Parcelable {

    /**
     * A null city name becomes an empty string; the codes are copied as they are.
     */
    fun toProvinceCityBean() = ProvinceCityBean(
        province = ProvinceBean(
            name = province,
            code = provinceCode
        ),
        city = CityBean(
            name = city ?: "",
            code = cityCode
        )
    )
}
