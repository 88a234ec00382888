/*
 * Request body in which Gson writes code as cardId and name as cardName.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class RealNameAuthReq(
    @SerializedName("cardId") val code: String,
    @SerializedName("cardName") val name: String
)
