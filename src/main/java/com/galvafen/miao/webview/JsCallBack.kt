/*
 * Gson-mapped callback holding a method name, an id and optional data.
 */
package com.galvafen.miao.webview

import com.google.gson.annotations.SerializedName

class JsCallBack(
    @SerializedName("_method") val method: String, // 方法名
    @SerializedName("_id") val id: String,
    @SerializedName("_data") private val data: Any? // 数据
)
