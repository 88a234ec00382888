/*
 * Request body that sends count under the JSON key cnt, defaulting to 0.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class HomeCardsReq(
    @SerializedName("cnt")
    val count: Int = 0
)
