/*
 * Flashes the row at a given layout position after it was scrolled to, by animating its background
 * color for one second. It logs whether the row view was found.
 */
package com.galvafen.miao.home.bottle

import android.animation.ObjectAnimator
import android.graphics.Color
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager

class HighlightScrolledItem(private val linearLayoutManager: LinearLayoutManager, private val scrollIndex: Int, private val fragment: CommentListFragment) : () -> Unit {
    override fun invoke() {
        // This returns null when that position has no laid-out view, for example when it is off
        // screen, and then no highlight is drawn.
        val view = linearLayoutManager.findViewByPosition(scrollIndex)
        val animator: ObjectAnimator?
        if (view != null) {
            Log.d(CommentListFragment.TAG, "update background called")
            // Fades the item background from a translucent highlight to transparent
            animator = ObjectAnimator.ofArgb(
                view, "backgroundColor",
                (Color.parseColor("#FFD200") and 0xffffff) or 0x50000000,
                Color.parseColor("#FFD200") and 0xffffff
            )
            animator.duration = 1000L
            animator.start()
        } else {
            animator = null
        }
        if (animator == null) {
            Log.d(CommentListFragment.TAG, "update background failed")
        }
    }
}
