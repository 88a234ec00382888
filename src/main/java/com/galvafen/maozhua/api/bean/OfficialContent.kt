/*
 * Describes one piece of official content as text or an image, and gives images a display height
 * scaled from their stored size.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import kotlinx.parcelize.Parcelize
import kotlin.math.max

@Parcelize
data class OfficialContent constructor(
    val content: String? = null,
    val width: Int? = 0,
    val high: Int? = 0,
    val sort: Int? = 0,
    val textType: Int? = 0,
    val type: Int? = 0,
) : Parcelable {

    /**
     * Images give 2; every other type, including null, gives 1.
     */
    val itemType: Int
        get() = if (isImg) {
            2
        } else {
            1
        }

    val isImg: Boolean
        get() = type == 1

    /**
     * In showH, a null or sub-1 width or high counts as 1; e.g. width 400, high 100 gives a
     * quarter of dp_200, raised to dp_96.
     */
    val maxSizeW: Float
        get() = RWrapper.getDimension(R.dimen.dp_200)

    // 按宽高比缩放到最大宽度，最小为 dp_96
    val showH: Float
        get() = (maxSizeW * max(1, high ?: 1) / max(1, width ?: 1))
            .coerceAtLeast(RWrapper.getDimension(R.dimen.dp_96))

}
