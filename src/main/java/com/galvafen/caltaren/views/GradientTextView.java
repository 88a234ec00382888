/*
 * Text view that paints its text with a horizontal linear gradient across its measured width. The
 * colours come from the XML attributes or from setGradientColors and are read again at each draw.
 */
package com.galvafen.caltaren.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 将渐变绘制更新与Textview进行集合处理
 */
public class GradientTextView extends AppCompatTextView {
    // 渐变的分段绘制文字
    private LinearGradient linearGradient;
    private Paint paint;
    private int width = 0;
    private int startColor;
    private int centerColor;
    private int endColor;
    /**
     * Colour stops spread evenly across the width, since no positions are passed; LinearGradient
     * needs at least two of them.
     */
    private int[] colors;

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        colors = new int[]{startColor, centerColor, endColor};
    }

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        // The hard-coded ARGB defaults apply only when the attribute is absent from the XML.
        startColor = array.getColor(R.styleable.GradientTextView_startColor, 0xff8742ff);
        centerColor = array.getColor(R.styleable.GradientTextView_centerColor, 0xff6c6fff);
        endColor = array.getColor(R.styleable.GradientTextView_endColor, 0xff5f81ff);
        array.recycle();
    }

    /**
     * 修改点缀颜色
     *
     * @param colors
     */
    public void setGradientColors(int[] colors) {
        // 过滤无效颜色值
        if (colors != null) {
            // The array is kept by reference and read at the next draw that invalidate triggers.
            this.colors = colors;
            invalidate();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        width = getMeasuredWidth();
        paint = getPaint();
        // Rebuilt on every draw, so width changes and new colours take effect. REPEAT tiles the
        // pattern beyond the width.
        linearGradient = new LinearGradient(0, 0, width,
                0, colors, null, Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
        // super draws the text once with the shaded paint.
        super.onDraw(canvas);
    }
}
