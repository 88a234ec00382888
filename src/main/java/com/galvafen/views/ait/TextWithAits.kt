/*
 * Pairs display text with its stored mention ranges and renders them into a TextView.
 */
package com.galvafen.views.ait

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.widget.TextView

class TextWithAits(
        val text: CharSequence,
        val aits: List<BaseAitItem>?
) {
    /**
     * Items style a copy of the text in list order, and each item's click passes that item back.
     * The click movement method is installed only when a handler is given.
     */
    fun render(textView: TextView, onItemClick: ((BaseAitItem) -> Unit)?) {
        val builder = SpannableStringBuilder(text)
        aits?.forEach {
            it.applyTo(builder) { onItemClick?.invoke(it) }
        }
        textView.setText(builder, TextView.BufferType.SPANNABLE)
        if (onItemClick != null) {
            textView.movementMethod = CustomMovementMethod.instance
            textView.isClickable = true
        }
        textView.highlightColor = Color.TRANSPARENT
    }
}
