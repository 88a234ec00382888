/*
 * Fills the view with a color, then clears a rounded rectangle covering the whole view, so only
 * the corners outside the rounded edge keep the color. The color and corner radius come from
 * shapeBg, which every constructor sets up with the view's attributes.
 */
package com.galvafen.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class HoleView : View {
    val paint: Paint = Paint()
    private val shapeBg = ShapeBg(this)
    private val porterDuffXfermode: PorterDuffXfermode by lazy { PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    constructor(context: Context) : super(context) {
        shapeBg.initialize(context,null)
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        shapeBg.initialize(context,attrs)
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        shapeBg.initialize(context,attrs)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        shapeBg.solidColor?.let { canvas.drawColor(it.defaultColor) }
        // Clear a rounded rectangle through the background color
        paint.xfermode = porterDuffXfermode
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(),
            shapeBg.radius?:0f, shapeBg.radius?:0f, paint)
        paint.xfermode = null
        canvas.restoreToCount(layer)
    }
}
