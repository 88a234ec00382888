/*
 * Login request with four required non-null fields; Gson renames loginToken and sdkAppId on the
 * wire.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class EasyLoginReq(
    val source: String,
    val carrier: String,
    @SerializedName("login_token")
    val loginToken: String,
    @SerializedName("sdkappid")
    val sdkAppId: String
)
