/*
 * Carries one enableTalkAD value, which can be set only through the constructor.
 */
package com.galvafen.miao.webview

import com.google.gson.annotations.SerializedName

class ConfigParam {

    constructor(enableTalkAD: Int) {
        this.enableTalkAD = enableTalkAD
    }

    @SerializedName("enableTalkAD")
    private val enableTalkAD: Int
}
