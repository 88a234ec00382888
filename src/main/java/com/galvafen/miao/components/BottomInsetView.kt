/*
 * Acts as a spacer whose height follows the bottom system-bar inset while spanning the full width.
 * Each constructor installs an InsetsListener, and the companion runs the same pass on demand. The
 * listener reads the bottom inset, resizes the view, and stores any non-zero value in
 * cachedNavBarHeight for other code to read.
 */
package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import com.galvafen.miao.base.cachedNavBarHeight

class BottomInsetView : View {
    constructor(context: Context) : super(context) {
        setOnApplyWindowInsetsListener(InsetsListener())
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setOnApplyWindowInsetsListener(InsetsListener())
    }

    /**
     * -1 means no height applied yet, so the first pass always counts as a change, even for a zero
     * inset.
     */
    private var specHeight = -1

    private fun setSpecHeight(height: Int) {
        // Equal heights are skipped, so layoutParams are not reassigned and no new layout is
        // requested on repeated passes.
        if (specHeight != height) {
            specHeight = height
            val layoutParams = layoutParams ?: return
            layoutParams.height = height
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.layoutParams = layoutParams
        }
    }

    companion object {
        /** The inset pass of [com.galvafen.miao.components.InsetsListener] kind 0. */
        @JvmStatic
        fun applyWindowInsets(view: BottomInsetView, v: View, insets: WindowInsets) {
            InsetsListener().onApplyWindowInsets(view, insets)
        }
    }

    private class InsetsListener : View.OnApplyWindowInsetsListener {
        /**
         * Only works on a BottomInsetView because of the cast. The insets are returned unconsumed,
         * so other listeners still get them.
         */
        override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
            val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val h = inset.bottom
            (v as BottomInsetView).setSpecHeight(h)
            // A zero inset is not cached, so the last known non-zero height stays in
            // cachedNavBarHeight.
            if (inset.bottom != 0) {
                cachedNavBarHeight = h
            }
            return insets
        }
    }
}
