/*
 * Calls updateBackground on its ShapeBg for each layout change it receives, without looking at the
 * old or new bounds.
 */
package com.galvafen.views

import android.view.View

class ShapeBgLayoutListener(private val shapeBg: ShapeBg) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        shapeBg.updateBackground()
    }
}
