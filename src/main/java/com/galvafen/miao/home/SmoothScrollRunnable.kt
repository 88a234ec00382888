/*
 * Smooth-scrolls the activity's messageList to position 0 with the given scroller. A mode 0
 * instance only schedules the work, and a mode 1 instance starts the scroll.
 */
package com.galvafen.miao.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollRunnable : Runnable {

    val mode: Int
    val smoothScroller: RecyclerView.SmoothScroller
    val activity: MainActivity

    /**
     * Argument order alone sets the mode: scroller first gives mode 1, activity first gives mode
     * 0.
     */
    constructor(smoothScroller: RecyclerView.SmoothScroller, activity: MainActivity) {
        this.mode = 1
        this.smoothScroller = smoothScroller
        this.activity = activity
    }

    constructor(activity: MainActivity, smoothScroller: RecyclerView.SmoothScroller) {
        this.mode = 0
        this.activity = activity
        this.smoothScroller = smoothScroller
    }

    override fun run() {
        // mode 0 hands the actual scroll (mode 1) to runWhenScrollIdle
        when (mode) {
            0 -> activity.runWhenScrollIdle(SmoothScrollRunnable(smoothScroller, activity))
            else -> {
                smoothScroller.targetPosition = 0
                val lm = activity.binding.messageList.layoutManager
                // With any other layout manager, or none, no scroll happens.
                if (lm is LinearLayoutManager) {
                    lm.startSmoothScroll(smoothScroller)
                }
            }
        }
    }
}
