/*
 * Group mention range that, when applied to display text, becomes a clickable span and shows the
 * group icon in place of a leading '@'.
 */
package com.galvafen.views.ait

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TypefaceSpan
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.views.R

class GroupAitItem(
        val id: String,
        start: Int,
        end: Int
) : BaseAitItem(start, end) {
    /**
     * Clamps start into 0 to length-1, and end to at most length and not below start. For a
     * 10-character text and the range 8..15, this gives 8..10.
     */
    override fun applyTo(spanBuilder: SpannableStringBuilder, callback: () -> Unit) {
        val startIdx = if (start <= spanBuilder.length - 1) start else spanBuilder.length - 1
        val clampedStart = if (startIdx >= 0) startIdx else 0
        val endIdx = if (end <= spanBuilder.length) end else spanBuilder.length
        val clampedEnd = if (endIdx >= clampedStart) endIdx else clampedStart
        spanBuilder.setSpan(CustomClickableSpan(false, callback), clampedStart, clampedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Swaps one character for the icon string; with a one-character string, the clickable
        // span's offsets stay the same.
        if (spanBuilder[clampedStart] == '@') {
            spanBuilder.replace(clampedStart, clampedStart + 1, RWrapper.getString(R.string.icon_font_group))
        }

        // Applied to the first character whether or not the replace ran.
        spanBuilder.setSpan(TypefaceSpan(GroupAitEditorSpan.typeface), clampedStart, clampedStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
