/*
 * A LinearLayoutCompat that creates and initializes a new ShapeBg in each constructor from the
 * context and attributes, with null attributes for the code-only constructor; the helper is not
 * stored.
 */
package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

class ShapeBgLinearLayout: LinearLayoutCompat {
    constructor(context: Context): super(context){
        ShapeBg(this).initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        ShapeBg(this).initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        ShapeBg(this).initialize(context, attrs)
    }

}
