/*
 * A clickable text span that passes taps to a callback and draws its text without an underline.
 */
package com.galvafen.miao.home.bottle

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickSpan(
    private val callback: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

}
