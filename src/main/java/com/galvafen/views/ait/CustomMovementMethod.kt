/*
 * Movement method for read-only mention text that turns a short tap on a ClickableSpan into a
 * click. Otherwise a press selects the span's range. onTouchEvent stamps each down event in
 * lastDownTime, and a later up counts as a tap if it comes under 300 ms after it. The companion
 * hands out one shared instance, so every TextView using it shares lastDownTime.
 */
package com.galvafen.views.ait

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class CustomMovementMethod : BaseMovementMethod() {

    private var lastDownTime: Long = 0

    override fun canSelectArbitrarily(): Boolean = false

    override fun initialize(widget: TextView?, text: Spannable?) {
        Selection.removeSelection(text)
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(widget, buffer, event)

        val action = event.actionMasked

        widget ?: return super.onTouchEvent(widget, buffer, event)
        buffer ?: return super.onTouchEvent(widget, buffer, event)

        if (action == MotionEvent.ACTION_DOWN) {
            lastDownTime = System.currentTimeMillis()
        }

        // Converts the touch point to layout coordinates by removing padding and adding scroll,
        // then finds the character offset under it.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x = event.x
            var y = event.y

            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y.toInt())
            val off = layout.getOffsetForHorizontal(line, x)

            val links = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (links.isNotEmpty()) {
                // A down always takes the else branch, so pressing selects the span's range. An up
                // within 300 ms clicks the first span, while a slower up selects it again.
                if (action == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastDownTime < 300) {
                    links[0].onClick(widget)
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]))
                }
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        return false
    }

    companion object {
        val instance by lazy { CustomMovementMethod() }
    }
}
