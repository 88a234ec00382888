/*
 * Empty FrameLayout subclass offering the constructors used from code and from XML.
 */
package com.galvafen.miao.components.input

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CardInputBar : FrameLayout {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
}
