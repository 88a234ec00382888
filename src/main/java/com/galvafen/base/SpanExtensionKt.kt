/*
 * Builds SpannableStrings for text: a string gets an absolute size and a colour over its whole
 * length, and a drawable resource id becomes a two-character placeholder covered by an image span.
 */
package com.galvafen.base

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.Log
import androidx.annotation.ColorInt
import com.galvafen.base.wrapper.RWrapper

private const val TAG = "SpanExt"

fun String.toSpan(@ColorInt textColor: Int,
                  textSize: Int
): SpannableString {
    Log.d(TAG, "toSpan() called with: textColor = $textColor, textSize = $textSize")
    return SpannableString(this).apply {
        // A size of zero or less adds no size span; the false flag means the size is in pixels.
        if (textSize > 0) {
            setSpan(AbsoluteSizeSpan(textSize, false), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Colour 0 means no colour span, so fully transparent black can't be applied.
        if (textColor != 0) {
            setSpan(ForegroundColorSpan(textColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

fun Int.toDrawableSpan(
        align: Int = ImageSpan.ALIGN_BOTTOM
): SpannableString? {
    val drawable = RWrapper.getDrawable(this)
    return if (drawable != null) {
        Log.d(TAG, "toDrawableSpan() called with drawable ")
        // Bounds use the drawable's minimum size, so a 24x24 icon draws at 24x24.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val span = if (align == ImageSpan.ALIGN_CENTER) {
            CenterAlignImageSpan(drawable)
        } else {
            ImageSpan(drawable, align)
        }
        // Both placeholder characters lie under the span, so the image replaces them.
        SpannableString("--").apply {
            setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } else {
        Log.d(TAG, "get drawable with null")
        null
    }
}

/** The string's HTML markup (bold, colour ...) as styled text for a TextView. */
fun String.toRichText(): android.text.Spanned =
    androidx.core.text.HtmlCompat.fromHtml(this, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
