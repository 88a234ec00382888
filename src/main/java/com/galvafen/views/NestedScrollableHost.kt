/*
 * Lets a scrollable child inside a ViewPager2 keep the drags it can handle. On ACTION_DOWN it
 * blocks the parent from intercepting; once a move passes the touch slop, it hands the gesture
 * back when the drag crosses the pager's axis or the child cannot scroll that way. Nothing happens
 * without a ViewPager2 ancestor, or when the child cannot scroll along the pager's axis at all,
 * and the FrameLayout result is always returned.
 */
package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    /**
     * 获取子view，一般只有一个子view
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Set only on ACTION_DOWN, so move deltas are the total travel since the finger went down.
     */
    private var downX = 0f
    private var downY = 0f


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 获取父viewPager2
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View

            // Walks up through any number of intermediate views and yields null when no ViewPager2
            // is above this view, in which case onInterceptTouchEvent adds nothing.
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }

            return v as? ViewPager2
        }


    /**
     * 判断子view能否沿当前viewPager2 的 orientation 方向滑动
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Content scrolls opposite to the finger, so a positive delta (finger moving right or
        // down) checks direction -1, toward the start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager?.run {
            val orientation = orientation

            // Early return if child can't scroll in same direction as parent
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                return@run
            }

            if (e.action == MotionEvent.ACTION_DOWN) {
                downX = e.x
                downY = e.y
                // Disallow parent to intercept touch events.
                this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - downX
                val dy = e.y - downY

                val isVpHorizontal =
                    orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // 当 ViewPager2 为 水平排列的 scaleX标志值 为 0.5
                // 此操作用于判定 当前滑动事件 更倾向于 水平滑动还是垂直滑动
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                // For a horizontal pager, dx 40 and dy 30 give scaledDx 20 and scaledDy 30, so the
                // drag counts as vertical, crosses the pager's axis, and the parent is allowed to
                // intercept.
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // 滑动方向与 ViewPager2 方向垂直
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // 允许父控件拦截触摸事件
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // 如果我们的子控件可以滚动用户与它互动的方向
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            // 禁止父控件拦截事件
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // 允许父控件拦截事件
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }
}
