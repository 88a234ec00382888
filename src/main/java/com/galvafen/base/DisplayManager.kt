package com.galvafen.base

import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Screen metrics of the application, for dp to pixel sizes.
 */
object DisplayManager {
    val displayMetrics: DisplayMetrics?
        get() = BaseApp.instance.resources.displayMetrics

    fun dpToPx(dp: Float): Int = (dp * (displayMetrics?.density ?: 1f)).roundToInt()

    fun dp2px(dp: Float): Int = dpToPx(dp)
}
