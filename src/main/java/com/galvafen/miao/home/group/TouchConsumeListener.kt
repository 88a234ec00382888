package com.galvafen.miao.home.group

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Keeps a switch from flipping itself: every touch is consumed and a finished tap runs the view's
 * click listener only, so the state is set by whoever handles the click.
 */
class TouchConsumeListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) v.callOnClick()
        return true
    }
}
