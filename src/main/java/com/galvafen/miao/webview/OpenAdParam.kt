/*
 * Holds an optional numeric type and a code id, read from the keys type and code_id.
 */
package com.galvafen.miao.webview

import com.google.gson.annotations.SerializedName

class OpenAdParam {

    @SerializedName("type")
    val type: Int? = null

    @SerializedName("code_id")
    val codeId: String? = null

    companion object
}
