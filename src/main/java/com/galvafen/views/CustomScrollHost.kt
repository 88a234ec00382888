/*
 * A frame layout that keeps its parent from taking over drags while a child can still scroll, as
 * reported by canChildRun. On down it records the touch point and blocks parent interception. On
 * each move it compares the drag with that down point and hands the gesture back for mostly
 * horizontal drags or when the child cannot scroll that way. Up or cancel releases the block, and
 * its own return value is the FrameLayout default.
 */
package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class CustomScrollHost : FrameLayout {
    /**
     * Left null, no child counts as scrollable, and the whole intercept logic is skipped.
     */
    var canChildRun: ((Int) -> Boolean)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    private var lastTouchX: Float = 0F

    private var lastTouchY: Float = 0F

    private fun checkCanChildRun(direction: Int): Boolean {
        return canChildRun?.invoke(direction) == true
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (checkCanChildRun(-1) || checkCanChildRun(1)) {
            if (e.action == MotionEvent.ACTION_DOWN) {
                lastTouchX = e.x
                lastTouchY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                // Measured from the down point, not the previous move, since the last touch
                // position is only stored on down.
                val diffX = lastTouchX - e.x
                val diffY = lastTouchY - e.y
                // Mostly horizontal drags are left to the parent.
                if (abs(diffX) > abs(diffY) * 2) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                } else if (checkCanChildRun(diffY.toInt())) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            when (e.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
