/*
 * Handles touches in one of two ways picked by mode, casting target to the type that mode expects;
 * any other target type throws ClassCastException.
 */
package com.galvafen.miao.account.official

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.galvafen.miao.databinding.FragmentOfficialBinding
import com.galvafen.miao.home.guide.GuideForBoy2

class ConflictTouchListener(val target: Any, val mode: Int): View.OnTouchListener {
    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        return when(mode) {
            0 -> {
                val binding = target as FragmentOfficialBinding
                // keep the parent from stealing the scroll while the text overflows its max lines
                if (binding.inputEdit.lineCount > binding.inputEdit.maxLines) {
                    // The parent is blocked only while the text has more lines than maxLines, so
                    // the overflowing text gets the drag instead of the parent.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (ev.action == MotionEvent.ACTION_UP) {
                        // Released on ACTION_UP so the parent may intercept again on the next
                        // gesture.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false still lets the view handle the event itself.
                false
            }
            else -> {
                val guideForBoy2 = target as GuideForBoy2
                (guideForBoy2.detector.value as GestureDetector).onTouchEvent(ev)
                // Returning true consumes every event, so the view's own onTouchEvent never runs
                // in this mode.
                true
            }
        }

    }
}
