package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.galvafen.miao.base.cachedBarHeight

/**
 * Height follows the top system-bar inset, so it keeps content below the status bar (the twin of
 * [BottomInsetView]); the last non-zero height is kept in cachedBarHeight.
 */
class TopInsetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    init {
        setOnApplyWindowInsetsListener { v, insets ->
            val top = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                .getInsets(WindowInsetsCompat.Type.systemBars()).top
            layoutParams?.let {
                it.height = top
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = it
            }
            if (top != 0) {
                cachedBarHeight = top
            }
            insets
        }
    }
}
