/*
 * Clickable span that draws its text without an underline and records the time of each click in
 * lastClickTime.
 */
package com.galvafen.views.ait

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class SimpleClickableSpan : ClickableSpan() {

    private var lastClickTime: Long = 0

    override fun onClick(widget: View) {
        val currentTime = System.currentTimeMillis()
        val shouldClick = (currentTime - lastClickTime) >= 0
        lastClickTime = currentTime
        if (shouldClick) {
            return
        }
    }

    /**
     * Does not call super, so the link colour is not applied; only the underline is turned off.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
