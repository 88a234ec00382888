/*
 * Clickable span for displayed mentions, whose highlighted flag picks both its look and whether it
 * reacts to taps.
 */
package com.galvafen.views.ait

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.views.R

class CustomClickableSpan(
        private val highlighted: Boolean,
        private val callback: () -> Unit
) : ClickableSpan() {

    /**
     * Highlighted mentions are drawn but ignore taps; only unhighlighted ones run the callback.
     */
    override fun onClick(widget: View) {
        if (!highlighted)
            callback.invoke()
    }

    /**
     * Yellow and bold when highlighted, blue and normal otherwise, never underlined.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = RWrapper.getColor(if (highlighted) R.color.color_ait_yellow else R.color.color_ait_blue)
        ds.typeface = if (highlighted) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        ds.isUnderlineText = false
    }
}
