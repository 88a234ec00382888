/*
 * Wraps the discovery entry list from a response; the list may be null.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class DiscoveryResp(
    @SerializedName("list")
    val list: List<DiscoveryBean>?
)
