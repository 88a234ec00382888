/*
 * Request body that Gson serializes with a single field named "code".
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

class AccCodeReq(
    @SerializedName("code") val code: String
)
