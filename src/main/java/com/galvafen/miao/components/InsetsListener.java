/*
 * Window-insets listener that forwards each dispatch to the static handler for the view it was
 * built with: kind 0 goes to the bottom handler and any other kind to the top one. It returns the
 * insets it received. The target must be the matching view type, or the cast throws.
 */
package com.galvafen.miao.components;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind; // 0 = bottom, 1 = top
    public final View target;

    public InsetsListener(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.kind) {
            case 0:
                BottomInsetView.applyWindowInsets((BottomInsetView) this.target, view, windowInsets);
                break;

            default:
                TopInsetView.applyInsets((TopInsetView) this.target, view, windowInsets);
                break;
        }
        return windowInsets;
    }
}
