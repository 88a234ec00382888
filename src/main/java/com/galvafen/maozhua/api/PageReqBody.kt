package com.galvafen.maozhua.api

import com.google.gson.annotations.SerializedName

/**
 * Paging request body serialized as "page" and "size", defaulting to page 1 and size 20.
 */
data class PageReqBody(
    @SerializedName("page") val page:Int = 1,
    @SerializedName("size") val size:Int = 20
)
