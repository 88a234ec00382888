package com.galvafen.miao.happy.views.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Stacks the pages: the page after the current one sits behind it, shrunk to minScale, faded to
 * minAlpha and pushed down by offset pixels, and comes forward as it is swiped in.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private final float minAlpha;
    private final float minScale;
    private final int offset;

    public DepthPageTransformer(float minAlpha, float minScale, int offset) {
        this.minAlpha = minAlpha;
        this.minScale = minScale;
        this.offset = offset;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= 0f) {
            // The current page and the one leaving to the left move normally.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setTranslationY(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            float clampedPosition = Math.min(position, 1f);
            page.setAlpha(1f - (1f - minAlpha) * clampedPosition);
            // Cancels the slide so the next page waits behind the current one.
            page.setTranslationX(-page.getWidth() * position);
            page.setTranslationY(offset * clampedPosition);
            float scale = 1f - (1f - minScale) * clampedPosition;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
