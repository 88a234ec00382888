/*
 * Tilts each page in the screen plane around its top centre by -15 degrees per unit of position
 * and clears any horizontal translation; position -0.5 gives 7.5 degrees.
 */
package com.galvafen.caltaren.widget.banner.transformer;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {
    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(0f);
        view.setTranslationX(0f);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
