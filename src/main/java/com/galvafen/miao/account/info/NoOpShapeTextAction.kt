/*
 * Click handler for a ShapeBgTextView that takes the view and does nothing with it.
 */
package com.galvafen.miao.account.info

import com.galvafen.views.ShapeBgTextView

internal object NoOpShapeTextAction : (ShapeBgTextView) -> Unit {

    // Intentionally does nothing.
    override fun invoke(it: ShapeBgTextView) {
    }
}
