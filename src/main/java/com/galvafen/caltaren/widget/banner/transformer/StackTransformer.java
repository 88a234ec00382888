/*
 * Shifts pages at non-negative positions left by width times position; negative positions stay
 * untranslated.
 */
package com.galvafen.caltaren.widget.banner.transformer;

import android.view.View;

public class StackTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }
}
