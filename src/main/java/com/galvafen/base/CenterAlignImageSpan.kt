/*
 * ImageSpan that centres its drawable on the middle of the font's ascent-to-descent box instead of
 * sitting it on the baseline.
 */
package com.galvafen.base

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenterAlignImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable

        // 获取字体度量
        val fontMetricsInt: Paint.FontMetricsInt = paint.fontMetricsInt

        // 计算y值
        val translateY = ((fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 -
                drawable.bounds.bottom / 2)

        // Save and restore keep the translation from shifting later drawing on this canvas.
        canvas.save()
        // 绘制图片位置
        canvas.translate(x, translateY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
