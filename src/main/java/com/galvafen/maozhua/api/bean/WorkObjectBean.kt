/*
 * Parcelable media object of a work with nullable dimensions; localFilePath is declared outside
 * the constructor, so Parcelize and data-class equality ignore it.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkObjectBean constructor(
        val id: Int?,
        val width: Int?,
        val high: Int?,
        var objectId: String?,
        val type: Int?,
        var thumbnail:String? = null,
) : Parcelable {

    var localFilePath: String? = null

    /**
     * A non-empty thumbnail wins; otherwise objectId is returned, which may be null.
     */
    fun imgUrl(): String? {
        return thumbnail.takeIf { it.isNullOrEmpty().not() } ?: objectId
    }

    /**
     * A missing or zero side gives 1f, e.g. width 300 with high 0.
     */
    fun widthHeightRatio() = if (width == null || high == null || width == 0 || high == 0) {
        1f
    } else {
        width.toFloat() / high.toFloat()
    }

}
