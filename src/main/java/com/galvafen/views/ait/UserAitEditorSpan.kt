/*
 * Editor span for a user mention, rendered as '@' plus the user name in one colour, with the span
 * attached over the whole text.
 */
package com.galvafen.views.ait

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

class UserAitEditorSpan(val userName: String, val userId: Long, @ColorInt val color: Int) : BaseAitEditorSpan() {

    override fun toSpannable(): SpannableString {
        val span = SpannableString.valueOf("@$userName")
        span.setSpan(ForegroundColorSpan(color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StyleSpan(Typeface.NORMAL), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(this, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

}
