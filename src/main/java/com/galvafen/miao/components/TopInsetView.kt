package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import com.galvafen.miao.base.cachedBarHeight

/**
 * Height follows the top system-bar inset, so it keeps content below the status bar (the twin of
 * [BottomInsetView]); the last non-zero height is kept in cachedBarHeight.
 */
class TopInsetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    init {
        setOnApplyWindowInsetsListener(InsetsListener(this, 1))
    }

    companion object {
        /** The inset pass of [InsetsListener] kind 1. */
        @JvmStatic
        fun applyInsets(view: TopInsetView, v: View, insets: WindowInsets) {
            val top = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                .getInsets(WindowInsetsCompat.Type.systemBars()).top
            view.layoutParams?.let {
                it.height = top
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = it
            }
            if (top != 0) {
                cachedBarHeight = top
            }
        }
    }
}
