/*
 * Rotates pages about a vertical axis at mid-height, hinged on the right edge when position is
 * negative and the left otherwise; position -0.5 gives -45 degrees.
 */
package com.galvafen.caltaren.widget.banner.transformer;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {

        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
