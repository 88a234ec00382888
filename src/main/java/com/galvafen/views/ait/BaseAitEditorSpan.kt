/*
 * Base type of editor mention spans; toSpannable renders one mention as styled text carrying the
 * span itself.
 */
package com.galvafen.views.ait

import android.text.SpannableString

abstract class BaseAitEditorSpan {
    abstract fun toSpannable(): SpannableString
}
