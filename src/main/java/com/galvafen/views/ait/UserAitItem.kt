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
        val statIdx = if (start <= spanBuilder.length - 1) start else spanBuilder.length - 1
        val statIdx2 = if (statIdx >= 0) statIdx else 0
        val endIdx = if (end <= spanBuilder.length) end else spanBuilder.length
        val endIdx2 = if (endIdx >= statIdx2) endIdx else statIdx2
        spanBuilder.setSpan(CustomClickableSpan(highlighted, callback), statIdx2, endIdx2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
