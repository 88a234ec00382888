/*
 * View helpers for click handling and inflation. The throttled click keeps its delay and
 * last-handled time in view tags, so the listener reads the current values on each tap. The
 * double-click helper keeps its count in variables captured by its own listener.
 */
package com.galvafen.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) {
    // The unchecked cast holds because the listener only receives the view it was set on.
    setOnClickListener { view ->
        block(view as T)
    }
}

/** A null view is left alone. */
@Suppress("UNCHECKED_CAST")
fun <T : View> T?.setOnDelayClick(delay: Long = 600L, block: (T) -> Unit) {
    this ?: return
    setTag(R.id.v_click_delay, delay)
    setOnClickListener { view ->
        // A tap within the delay of the last handled one is dropped.
        val now = System.currentTimeMillis()
        // With no stored time, last is 0, so the first tap always passes.
        val last = view.getTag(R.id.v_click_last_ts) as? Long ?: 0L
        // If the delay tag is missing it counts as 0, and no tap is dropped.
        if (now - last < (view.getTag(R.id.v_click_delay) as? Long ?: 0L)) return@setOnClickListener
        view.setTag(R.id.v_click_last_ts, now)
        block(view as T)
    }
}

fun View.setOnDoubleClick(function: () -> Unit) {
    var lastClickTime = 0L
    var clickCount = 0L
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastClickTime
        // Example: taps at 0 and 300 ms give a count of 2, run function and reset the count; taps
        // at 0 and 600 ms restart the count at 1.
        if (timeDiff < 500) {
            clickCount++
        } else {
            clickCount = 1L
        }
        lastClickTime = currentTime
        if (clickCount == 2L) {
            function()
            clickCount = 0L
        }
    }
}

fun ViewGroup.inflateView(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)
