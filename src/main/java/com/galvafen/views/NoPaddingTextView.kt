/*
 * Sizes the view to the tight pixel bounds of its text and draws the text shifted by those bounds,
 * so the glyphs touch the view edges with no font padding.
 */
package com.galvafen.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** AppComapTextView的padding属性继承于View，AppComapTextView并不会管padding属性
 * 通过测量文本的边界，获取文本的最小宽高
 * 重绘NOPaddingTextView 视图，从而达到改变它的最小显示范围，取消多余的空白
 */
class NoPaddingTextView: AppCompatTextView {
    private val minRect by lazy {
        Rect()
    }
    constructor(context: Context):super(context)
    constructor(context: Context,attrs: AttributeSet):super(context,attrs)
    constructor(context: Context,attrs: AttributeSet, defStyleAttr: Int):super(context,attrs, defStyleAttr) {}

    /**
     * 描绘文字的时候，把文字向左边和上边移动了left,top个像素，
     * 由于文字描绘的起点，会产生超出该view的范围，导致游离上方。
     * 所以，相反的实现了一个，向右移、向下移，就能完完美美的贴上view了啊
     */
    override fun onDraw(canvas: Canvas) {
        //重新赋予画笔当前的文字颜色
        this.getPaint().setColor(this.getCurrentTextColor())
        // minRect is filled in onMeasure, which runs before drawing; bounds with top -30 and left
        // 2 draw at x -2 with the baseline at y 30. Only the plain string is drawn, as a single
        // line.
        canvas.drawText(text?.toString()?:"", (-minRect.left).toFloat(), (-minRect.top).toFloat(), paint)
    }

    /**
     * 强制测量自身的大小为文本的最小边界
     */

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.getPaint().getTextBounds(text?.toString() ?: "", 0, text?.length?:0,minRect)
        setMeasuredDimension(minRect.width(), minRect.height());
    }
}
