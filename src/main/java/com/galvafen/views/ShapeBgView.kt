/*
 * A plain View that creates a new ShapeBg in each constructor and initializes it with the context
 * and attributes, null when built from code, without keeping the helper.
 */
package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ShapeBgView: View {
    constructor(context: Context): super(context) {
        ShapeBg(this).initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        ShapeBg(this).initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        ShapeBg(this).initialize(context, attrs)
    }
}
