/*
 * Turns a vertical RecyclerView into a wheel picker. A snap helper settles the nearest row at the
 * center. Every draw pass then rescales, fades, tilts and shifts each child by how far its center
 * sits from the view's middle. DrawListener lets subclasses run code just before and after their
 * own drawing.
 */
package com.galvafen.miao.home.star

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.pow

open class PickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    var enableAlpha = false

    init {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = View.OVER_SCROLL_NEVER
        // Snaps the row nearest the center into place when a drag or fling ends.
        LinearSnapHelper().attachToRecyclerView(this)
        enableAlpha = true
    }

    // Scales, fades and tilts each child by its distance from the vertical center to look like a wheel.
    final override fun dispatchDraw(canvas: Canvas) {
        for (v in children) {
            // Ratio of the child's center to half the view height: 0 at the top edge, 1 at the
            // middle and 2 at the bottom. Values past 1 are folded back and flagged, so both
            // halves share one curve.
            var width = (v.top + v.bottom) / 2f / (measuredHeight / 2f)
            var revert = false
            if (width > 1f) {
                width = 2 - width
                revert = true
            }
            // For a view height of 500 and a child centered at 100, width is 0.4, which gives
            // scale 0.82, alpha 0.58 and a 54 degree tilt.
            val scale = 0.7f + 0.3f * width

            if (scale.isNaN()) {
                return
            }

            v.scaleX = scale
            v.scaleY = scale
            if (enableAlpha) {
                v.alpha = 0.3f + 0.7f * width
            }
            var rotationX = 90 - width * 90
            if (v.rotation == 0F) {
                rotationX *= 1F
            }
            val rotation = if (revert) {
                -rotationX
            } else {
                rotationX
            }
            v.rotationX = rotation
            // The cube of the tilt fraction moves rows toward the middle, and more so the more
            // they are turned. At 54 degrees the shift is 0.216 of the row height, downward for
            // upper rows and upward for lower rows. Rows at or beyond an edge are moved one full
            // row height outward.
            if (rotationX < 90F) {
                val ratio = ((rotationX.toInt() / 90f).pow(3f))
                val translationY = if (revert) -(v.height * ratio) else v.height * ratio
                v.translationY = translationY
            } else {
                v.translationY = if (revert) (v.height / 1f) else -(v.height / 1f)
            }
            drawChild(canvas, v, drawingTime)
            v.invalidate()
        }
    }

    interface DrawListener {
        fun onBeforeDraw()
        fun onAfterDraw()
    }
}
