/*
 * Swipe-refresh layout that starts disabled, so pull gestures do nothing until a caller enables
 * it. Both constructors also set the indicator colour from the base module's color_ffd308
 * resource.
 */
package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper

class MySwipeRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context) : super(context) {
        isEnabled = false
        setColorSchemeColors(RWrapper.getColor(R.color.color_ffd308))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isEnabled = false
        setColorSchemeColors(RWrapper.getColor(R.color.color_ffd308))
    }
}
