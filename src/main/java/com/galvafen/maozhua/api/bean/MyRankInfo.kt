/*
 * Holds one user's ranking entry, with Gson mapping the JSON keys onto these fields.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class MyRankInfo(
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("like")
    val like: Int,
    @SerializedName("no")
    val no: Int,
    @SerializedName("user_id")
    val userId: Long
)
