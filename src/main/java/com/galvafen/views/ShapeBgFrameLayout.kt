/*
 * A FrameLayout that keeps a ShapeBg helper as a public property and initializes it in each
 * constructor; Kotlin runs the property initializer before each constructor body, so shapeBg
 * exists by then.
 */
package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShapeBgFrameLayout: FrameLayout {
    constructor(context: Context): super(context){
        shapeBg.initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        shapeBg.initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        shapeBg.initialize(context, attrs)
    }
    val shapeBg = ShapeBg(this)

}
