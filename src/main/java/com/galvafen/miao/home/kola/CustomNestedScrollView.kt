/*
 * Implements a vertical scroll container that stops its parent from intercepting touches while it
 * can still scroll in the finger's direction, and hands the gesture back once it cannot. On
 * ACTION_DOWN, both onInterceptTouchEvent and onTouchEvent ask the parent not to intercept. On
 * each ACTION_MOVE, onTouchEvent compares the current y with the stored down y and decides again.
 * Every constructor disables nested scrolling and overscroll.
 */
package com.galvafen.miao.home.kola

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * 自定义NestedScrollView，根据能否继续滚动决定是否允许父布局拦截触摸事件
 */
class CustomNestedScrollView : androidx.core.widget.NestedScrollView {
    /**
     * Y of the latest ACTION_DOWN, written only in onTouchEvent. The move check measures the total
     * drag from this point, not the change since the previous event.
     */
    private var touchDownY = 0f

    companion object {
        private const val TAG = "CustomNestedScrollView"
    }

    constructor(context: Context) : super(context) {
        // 禁用嵌套滚动
        isNestedScrollingEnabled = false
        // 关闭越界滚动效果
        overScrollMode = OVER_SCROLL_NEVER
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // 禁用嵌套滚动
        isNestedScrollingEnabled = false
        // 关闭越界滚动效果
        overScrollMode = OVER_SCROLL_NEVER
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // 禁用嵌套滚动
        isNestedScrollingEnabled = false
        // 关闭越界滚动效果
        overScrollMode = OVER_SCROLL_NEVER
    }
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
        }
        val result = super.onInterceptTouchEvent(ev)
        Log.d(
            TAG,
            "onInterceptTouchEvent() called with: ev = $ev ,result = $result"
        )
        return result
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                ev.x
                touchDownY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                ev.x
                // 还能沿手指方向滚动时不让父布局拦截，否则交给父布局
                val dy = (ev.y - touchDownY).toInt()
                // If the finger has moved 30px down from the down point, dy is 30 and this asks
                // canScrollVertically(-30). When the content already shows its top, that returns
                // false and the parent may take the gesture.
                val canScrollUp = canScrollVertically(-dy)
                if (canScrollUp) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

        }
        return super.onTouchEvent(ev)
    }
}
