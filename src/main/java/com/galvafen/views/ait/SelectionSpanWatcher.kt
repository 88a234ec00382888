/*
 * Keeps the cursor and the selection ends out of the inside of editor mention spans by snapping
 * each moved end to the nearer edge of the span it lands in. The Editable factory attaches it to
 * the buffer, so onSpanChanged sees the Selection start and end markers move. lastSelectionStart
 * and lastSelectionEnd hold the last handled positions, so an end that has not moved is ignored.
 */
package com.galvafen.views.ait

import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import kotlin.math.abs

class SelectionSpanWatcher : SpanWatcher {

    private var lastSelectionStart = 0
    private var lastSelectionEnd = 0
    override fun onSpanAdded(text: Spannable, what: Any?, start: Int, end: Int) {}

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        // For a mention on 3..8, an end moved to 5 snaps to 3 and one moved to 6 goes to 8. Ties
        // pick the end edge.
        if (what === Selection.SELECTION_END && lastSelectionEnd != nstart) {
            lastSelectionEnd = nstart
            val spans = text.getSpans(nstart, nend, BaseAitEditorSpan::class.java).firstOrNull()
            spans?.run {
                val start = text.getSpanStart(spans)
                val end = text.getSpanEnd(spans)
                val newSelection = if (abs(lastSelectionEnd - end) <= abs(lastSelectionEnd - start)) end else start
                Selection.setSelection(text, Selection.getSelectionStart(text), newSelection)
            }
        }
        // Same rule for the selection start, keeping the current end.
        if (what === Selection.SELECTION_START && lastSelectionStart != nstart) {
            lastSelectionStart = nstart
            val spans = text.getSpans(nstart, nend, BaseAitEditorSpan::class.java).firstOrNull()
            spans?.run {
                val start = text.getSpanStart(spans)
                val end = text.getSpanEnd(spans)
                val newSelection = if (abs(lastSelectionStart - end) <= abs(lastSelectionStart - start)) end else start
                Selection.setSelection(text, newSelection, Selection.getSelectionEnd(text))
            }
        }
    }


    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {}
}
