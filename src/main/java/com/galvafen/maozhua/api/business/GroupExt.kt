/*
 * Nullable extras that default to null; the two background fields are var and can be reassigned,
 * but remark cannot.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class GroupExt(
    @SerializedName("background")
    var background: String? = null,
    @SerializedName("homepageBackground")
    var homepageBackground: String? = null,
    @SerializedName("remark")
    val remark: String? = null
)
