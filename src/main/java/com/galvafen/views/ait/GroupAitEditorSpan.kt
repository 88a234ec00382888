/*
 * Editor span for a group mention, rendered as the group icon glyph followed by the name, all in
 * the given colour.
 */
package com.galvafen.views.ait

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.annotation.ColorInt
import com.galvafen.base.BaseApp
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.views.R

class GroupAitEditorSpan(val name: String, val id: String, @ColorInt val color: Int) : BaseAitEditorSpan() {

    companion object {
        /**
         * Loaded lazily once from the font asset through BaseApp.currentActivity. GroupAitItem
         * also uses it for the same glyph in displayed text.
         */
        val typeface : Typeface by lazy {
            Typeface.createFromAsset(BaseApp.instance.assets, "fonts/iconfont.ttf")
        }
    }

    /**
     * The icon typeface covers only index 0, so the icon string resource is expected to be one
     * character. The span attaches itself over the whole text so the editor treats the mention as
     * one unit.
     */
    override fun toSpannable(): SpannableString {
        val span = SpannableString.valueOf(RWrapper.getString(R.string.icon_font_group) + name)
        span.setSpan(TypefaceSpan(typeface), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StyleSpan(Typeface.NORMAL), 1, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(this, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

}
