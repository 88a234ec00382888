/*
 * Ranking response holding the date, update time in milliseconds, the ranked rows, and the
 * caller's own row under JSON key me.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class RedpacketRankResp(
    @SerializedName("date")
    val date: Int,
    @SerializedName("update_time_ms")
    val updateTime: Long,
    @SerializedName("list")
    val list: List<RedpacketRankItem>,
    @SerializedName("me")
    val mine: RedpacketRankItem
)
