/*
 * Gson target whose app_ad array fills config; the private setter only limits Kotlin callers,
 * since Gson writes the field reflectively.
 */
package com.galvafen.miao.ads.pojo

import com.google.gson.annotations.SerializedName

class AdResultPoJo {
        @SerializedName("app_ad")
        var config: MutableList<AdConfigPoJo>? = null
                private set
}
