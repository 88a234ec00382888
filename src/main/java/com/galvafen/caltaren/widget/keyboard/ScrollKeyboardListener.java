/*
 * Scrolls a RecyclerView on keyboard show so that touchView ends up just above dy, then scrolls
 * back by the same amount on hide when isScrollBack is set.
 */
package com.galvafen.caltaren.widget.keyboard;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollKeyboardListener implements FloatEditKeyboardWrapper.OnFloatKeyboardListener {
    private View touchView;
    protected RecyclerView rv;
    private boolean isScrollBack;
    /**
     * Holds the last scroll amount so that hiding reverses exactly what showing applied.
     */
    private int distance;

    public ScrollKeyboardListener(RecyclerView rv, View touchView) {
        this(rv, touchView, true);
    }

    public ScrollKeyboardListener(RecyclerView rv, View touchView, boolean isScrollBack) {
        this.rv = rv;
        this.touchView = touchView;
        this.isScrollBack = isScrollBack;
    }

    public void setScrollBack(boolean scrollBack) {
        isScrollBack = scrollBack;
    }

    @Override
    public void onShow(boolean isShow, int dy) {
        Rect rect = new Rect();
        touchView.getLocalVisibleRect(rect);
        int[] location = new int[2];
        touchView.getLocationOnScreen(location);
        if (isShow) {
            distance = 0;
            if (dy < location[1]) {
                // The extra 10 px is added as a margin. For example, with touchView's top at 1500
                // and dy 1200, distance = 1500 + 10 - 1200 = 310.
                distance = location[1] + 10 - dy;
                if (distance > 0) {
                    rv.smoothScrollBy(0, distance);
                }
            }
        } else if (isScrollBack) {
            // The reverse scroll uses the stored distance and runs only when it is positive.
            if (distance > 0)
                rv.smoothScrollBy(0, -distance);
            distance = 0;
        }
    }
}
