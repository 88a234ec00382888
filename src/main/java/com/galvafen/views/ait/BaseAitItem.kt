/*
 * Base for a stored mention range; start and end are character offsets that applyTo styles in
 * display text.
 */
package com.galvafen.views.ait

import android.text.SpannableStringBuilder

/**
 * Ait item with [applyTo]
 */
abstract class BaseAitItem(
        var start: Int,
        var end: Int
) {
    abstract fun applyTo(spanBuilder: SpannableStringBuilder, callback: () -> Unit)
}
