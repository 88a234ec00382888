/*
 * Holds the publish count and limit, read by Gson from pub_cnt and pub_limit.
 */
package com.galvafen.maozhua.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PublishStatus(
    @SerializedName("pub_cnt")
    val count: Int,
    @SerializedName("pub_limit")
    val limit: Int,
)
