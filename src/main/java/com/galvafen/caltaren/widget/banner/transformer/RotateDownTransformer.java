/*
 * Tilts each page in the screen plane around its bottom centre by 18.75 degrees per unit of
 * position, since -15 times -1.25 is 18.75; position -1 gives -18.75 degrees.
 */
package com.galvafen.caltaren.widget.banner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {
    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        final float rotation = ROT_MOD * position * -1.25f;

        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
