/*
 * Wraps one list of square entries with a last-use time read by Gson.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

/**
 * Either field may be null when the response leaves its key out.
 */
class EmoticonSquareResp(
    @SerializedName("list")
    val list: List<EmoticonSquareItem>? = null,

    @SerializedName("last_use_time")
    val lastTime: Long? = null,
)
