/*
 * An AppCompatTextView that holds a ShapeBg as a public property and initializes it in each
 * constructor; Kotlin runs the property initializer before each constructor body, so shapeBg
 * exists when initialize is called.
 */
package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ShapeBgTextView: AppCompatTextView {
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
