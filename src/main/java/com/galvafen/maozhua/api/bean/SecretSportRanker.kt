/*
 * Ranking entry read from JSON, holding a participant's nick name and header.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class SecretSportRanker(
  @SerializedName("nick_name") val nickName: String,
  @SerializedName("header") val header: String,
)
