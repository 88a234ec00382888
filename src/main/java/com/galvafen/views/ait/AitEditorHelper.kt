/*
 * Turns an EditText into a mention editor in which each inserted mention is one span that acts as
 * a single unit. The init block installs an Editable factory that attaches a SelectionSpanWatcher
 * to every new buffer. It also adds a key listener that deletes a whole mention on backspace, and
 * a TextWatcher that calls onAtTyped when a single '@' is typed. insertAitItems rebuilds the
 * buffer around the cursor with the rendered mentions. The companion readers recover mention ids
 * and current ranges from the text.
 */
package com.galvafen.views.ait

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class AitEditorHelper(private val editText: EditText, private val onAtTyped: (() -> Unit)? = null) {

    companion object {
        /**
         * Returns one UserAitItem per UserAitEditorSpan, with the span's current range. Text that
         * is not Spannable gives an empty list, and highlighted is always false here.
         */
        fun extractUserAits(text: CharSequence): List<UserAitItem> {
            val spanned = text as? Spannable ?: return emptyList()
            return spanned.getSpans(0, text.length, UserAitEditorSpan::class.java).map {
                UserAitItem(userId = it.userId, highlighted = false, start = spanned.getSpanStart(it), end = spanned.getSpanEnd(it))
            }
        }

        /**
         * Works like extractUserAits for group mention spans, keeping each span's id.
         */
        fun extractGroupAits(text: CharSequence): List<GroupAitItem> {
            val spanned = text as? Spannable ?: return emptyList()
            return spanned.getSpans(0, text.length, GroupAitEditorSpan::class.java).map {
                GroupAitItem(id = it.id, start = spanned.getSpanStart(it), end = spanned.getSpanEnd(it))
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Fires onAtTyped only when exactly one character was inserted and it is '@'. Pasting "@a"
        // (count 2) or deleting (count 0) does nothing.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            Log.d("AitHelper", " on text changed called with: text = $s, start = $start, before = $before, count = $count")
            if (count != 1) return
            if ("@" != s?.subSequence(start, count + start).toString()) return
            onAtTyped?.invoke()
        }
    }

    init {
        // The factory runs whenever the EditText builds its buffer, so every buffer carries a
        // SelectionSpanWatcher. INCLUSIVE_INCLUSIVE lets that span grow with text typed at either
        // end.
        editText.setEditableFactory(object : Editable.Factory() {
            override fun newEditable(source: CharSequence?): Editable {
                val text = source ?: ""
                val editable = SpannableStringBuilder.valueOf(text)
                editable.setSpan(SelectionSpanWatcher(), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                return editable
            }
        })

        editText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // On backspace with a collapsed cursor exactly at the end of the first mention
                // span found there, deletes the whole span and consumes the key. For "@Ann" on
                // 0..4 with the cursor at 4, all four characters go. Otherwise it returns false,
                // so the normal delete runs.
                if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                    val ss = editText.selectionStart
                    val se = editText.selectionEnd
                    if (ss == se) {
                        val spans = editText.text.getSpans(ss, se, BaseAitEditorSpan::class.java).firstOrNull()
                        spans ?: return false
                        val end = editText.text.getSpanEnd(spans)
                        if (end == se) {
                            editText.editableText.delete(editText.text.getSpanStart(spans), editText.text.getSpanEnd(spans))
                            return true
                        }
                    }
                }
                return false
            }
        })
        editText.addTextChangedListener(textWatcher)
    }

    fun insertAitItems(items: ArrayList<BaseAitEditorSpan>, removeAitChar: Boolean = true) {
        Log.d("AitHelper", "addAitItems() called with: items = $items, removeAitChar = $removeAitChar")
        // Detached during the rebuild so the clear-and-append steps, such as re-appending a text
        // that is just "@", cannot fire onAtTyped. It is reattached at the end.
        editText.removeTextChangedListener(textWatcher)

        var selectionIndex = Selection.getSelectionStart(editText.text)
        if (selectionIndex < 0) Log.d("AitHelper", "addAitItem: with wrong selectionIndex")
        // When removeAitChar is true, the last character before the cursor is dropped, taken to be
        // the '@' just typed. Both halves are copied before clear() empties the buffer.
        val beforeSelection = editText.text.subSequence(0, selectionIndex).let {
            if (removeAitChar) it.dropLast(1) else it
        }
        val afterSelection = editText.text.subSequence(selectionIndex, editText.text.length)

        val aitSpannables = items.map { it.toSpannable() }

        (editText.text as? SpannableStringBuilder)?.apply {
            clear()
            append(beforeSelection)
            aitSpannables.forEach {
                append(it)
                append(" ")
            }
            append(afterSelection)
        }
        // The cursor lands after the last mention's trailing space. For "hi @" with the cursor at
        // 4 and one mention "@Ann": prefix "hi " (3) + 4 + 1 space = 8.
        selectionIndex = beforeSelection.length + aitSpannables.sumBy { it.length } + aitSpannables.size
        // Clamped so setSelection never receives an index past the end of the text.
        editText.setSelection(if (selectionIndex > editText.text.length) editText.text.length else selectionIndex)
        editText.addTextChangedListener(textWatcher)
    }

}
