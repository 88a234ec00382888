/*
 * Builds a reply object serialized under the keys _method, _id and _data. When GlobalConfig.isDev
 * is true, each instance is logged once as JSON.
 */
package com.galvafen.miao.webview

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.base.logDevMessage

class JSResponse {
    constructor(
        method: String,
        id: String,
        data: Any?
    ) {
        this.method = method
        this.id = id
        this.data = data


        // This runs after all three fields are assigned, so the logged JSON includes them.
        if (GlobalConfig.isDev) {
            logDevMessage(GsonUtils.toJson(this), tag = "com.galvafen.miao")
        }
    }

    @SerializedName("_method")
    val method: String

    @SerializedName("_id")
    val id: String

    @SerializedName("_data")
    private val data: Any?
}
