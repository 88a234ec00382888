/*
 * Draws a single dashed line, horizontal or vertical, whose dash length, gap, thickness and color
 * come from XML attributes. The constructor reads the attributes once. onMeasure forces the size
 * across the line to the stroke thickness. onDraw strokes a path through the middle of that
 * thickness using a DashPathEffect.
 */
package com.galvafen.caltaren.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class DashLineView extends View {

    public final static int Horizontal = 0;
    public final static int Vertical = 1;

    private int dashColor;
    private float dashLength;
    private float dashGap;
    private float dashStroke;
    private int oritation;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DashLineView,
                defStyle, 0);

        // An orientation other than 0 or 1 keeps both measure specs unchanged, and onDraw then
        // draws an empty path.
        oritation = ta.getInt(R.styleable.DashLineView_orientation, Horizontal);
        // Length, gap and stroke default to 0 when the attribute is absent. A zero stroke also
        // measures the view to zero thickness.
        dashLength = ta.getDimension(R.styleable.DashLineView_dashLength, 0);
        dashGap = ta.getDimension(R.styleable.DashLineView_dashGap, 0);
        dashStroke = ta.getDimension(R.styleable.DashLineView_dashStroke, 0);
        dashColor = ta.getColor(R.styleable.DashLineView_dashColor, Color.parseColor("#f1f1f1"));

        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (oritation == Horizontal) {
            // The stroke is truncated to whole pixels. For example, a 2.5px stroke gives a
            // 2px-tall view, while the stroke centred at y = 1.25 spans 0 to 2.5, so part of it
            // can fall outside the view.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) dashStroke, MeasureSpec.EXACTLY));
        } else if (oritation == Vertical) {
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) dashStroke, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A fresh Paint and Path are built on every draw from the fields, so changed field values
        // take effect on the next draw.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(dashColor);
        paint.setStrokeWidth(dashStroke);

        Path path = new Path();
        if (oritation == Horizontal) {
            // The path runs along y = half the stroke, so the stroke fits inside the view.
            path.moveTo(0, dashStroke / 2);
            path.lineTo(canvas.getWidth(), dashStroke / 2);
        } else if (oritation == Vertical) {
            // This mirrors the horizontal case: x is half the stroke so that the line fills the
            // forced width.
            path.moveTo(dashStroke / 2, 0);
            path.lineTo(dashStroke / 2, canvas.getHeight());
        }

        // Phase 0 starts the pattern with a dash at the path start. For example, a length of 4 and
        // a gap of 2 draw 4px on and 2px off, repeating to the end.
        PathEffect effects = new DashPathEffect(new float[]{dashLength, dashGap}, 0);
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);
    }
}
