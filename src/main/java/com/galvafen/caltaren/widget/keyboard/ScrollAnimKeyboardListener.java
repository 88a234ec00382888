/*
 * Moves rootView up with a 100 ms TranslateAnimation so that touchView's vertical centre meets the
 * top of the input area (dy). setFillAfter holds the shifted position until hiding clears the
 * animation, which happens only when isScrollBack is true.
 */
package com.galvafen.caltaren.widget.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.TranslateAnimation;

public abstract class ScrollAnimKeyboardListener implements FloatEditKeyboardWrapper.OnFloatKeyboardListener {
    private View touchView;
    protected View rootView;
    private boolean isScrollBack;

    public ScrollAnimKeyboardListener(View rootView, View touchView) {
       this(rootView, touchView ,true);
    }

    public ScrollAnimKeyboardListener(View rootView, View touchView, boolean isScrollBack) {
        this.rootView = rootView;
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
            // Nothing happens unless touchView's top on screen lies below dy.
            if (dy < location[1]) {
                // The half height comes from the visible rect, not the full view. For example,
                // with top 1500, 100 px visible and dy 1200, distance = 1500 + 50 - 1200 = 350, so
                // the root shifts up 350.
                int distance = location[1] + (rect.bottom - rect.top) / 2 - dy;
                if (distance > 0) {
                    scrollUp(distance);
                }
            }
        } else if (isScrollBack) {
            reset();
        }
    }

    private void scrollUp(int distance) {
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, -distance);
        animation.setDuration(100);
        animation.setFillAfter(true);
        rootView.startAnimation(animation);
    }

    private void reset() {
        rootView.clearAnimation();
    }
}
