/*
 * User mention range that becomes a clickable span on display text, blue and tappable, or yellow,
 * bold and inert when highlighted.
 */
package com.galvafen.views.ait

import android.text.SpannableStringBuilder
import android.text.Spanned

class UserAitItem(
        val userId: Long,
        val highlighted: Boolean,
        start: Int,
        end: Int
) : BaseAitItem(start, end) {

    /**
     * Clamps the range to the text as GroupAitItem does, but leaves the characters unchanged.
     */
    override fun applyTo(spanBuilder: SpannableStringBuilder, callback: () -> Unit) {
        val startIdx = if (start <= spanBuilder.length - 1) start else spanBuilder.length - 1
        val clampedStart = if (startIdx >= 0) startIdx else 0
        val endIdx = if (end <= spanBuilder.length) end else spanBuilder.length
        val clampedEnd = if (endIdx >= clampedStart) endIdx else clampedStart
        spanBuilder.setSpan(CustomClickableSpan(highlighted, callback), clampedStart, clampedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
