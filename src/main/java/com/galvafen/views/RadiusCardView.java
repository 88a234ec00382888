/*
 * Draws a MaterialCardView whose four corners can each have their own radius, read once from the
 * rcv_* attributes when it is built. The card's own uniform radius is set to zero, and onDraw
 * clips the canvas to a per-corner rounded path before the card draws anything.
 */
package com.galvafen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

public class RadiusCardView extends MaterialCardView {

    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomRightRadius;
    public final float bottomLeftRadius;

    public RadiusCardView(Context context) {
        this(context,null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.materialCardViewStyle);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zeroes the uniform card radius so that only the per-corner clip shapes the corners.
        setRadius(0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        // getDimension returns pixels and falls back to 0, which leaves that corner square.
        topLeftRadius = a.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadius, 0);
        topRightRadius = a.getDimension(R.styleable.RadiusCardView_rcv_topRightRadius, 0);
        bottomRightRadius = a.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadius, 0);
        bottomLeftRadius = a.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadius, 0);
        a.recycle();
        setBackground(new ColorDrawable());
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    // Clip drawing to a rounded rect with a separate radius per corner
    @Override
    public final void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rect = getRectF();
        // The array holds x,y radius pairs clockwise from top-left, so each value appears twice; a
        // topLeftRadius of 16 gives a 16×16 corner.
        path.addRoundRect(rect, new float[]{topLeftRadius,topLeftRadius,topRightRadius,topRightRadius,
                bottomRightRadius,bottomRightRadius,bottomLeftRadius,bottomLeftRadius}, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the card's content would draw outside the
        // rounded corners.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }
}
