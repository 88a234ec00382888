/*
 * Scales a page by one minus the absolute position, pivoting on its left edge when negative and
 * right edge otherwise; position -0.25 gives 0.75.
 */
package com.galvafen.caltaren.widget.banner.transformer;

import android.view.View;

public class ScaleInOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? 0f : view.getWidth());
        view.setPivotY(view.getHeight() / 2.0f);
        float scale = position < 0f ? position + 1f : 1f - position;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
