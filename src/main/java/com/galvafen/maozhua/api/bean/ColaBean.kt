/*
 * Holds the award total read from total_awards as a Double, with an optional jump URL that may be
 * null.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ColaBean (
    @SerializedName("total_awards")
    val money: Double,
    @SerializedName("jump_url")
    val jumpUrl: String? = null,
)
