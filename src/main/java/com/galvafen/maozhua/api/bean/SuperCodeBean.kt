/*
 * Code read from JSON with a count and a total; code is nullable.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class SuperCodeBean(
  @SerializedName("code") val code: String?,
  @SerializedName("count") val count: Int,
  @SerializedName("total") val total: Int,
)
