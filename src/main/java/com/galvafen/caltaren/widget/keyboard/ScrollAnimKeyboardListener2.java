/*
 * Moves rootView on keyboard show so that touchView's bottom, adjusted for the status bar height,
 * lines up with dy. When hiding, the translation animation is cleared only if isScrollBack is set.
 */
package com.galvafen.caltaren.widget.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.galvafen.caltaren.base.BaseApp;

public abstract class ScrollAnimKeyboardListener2 implements FloatEditKeyboardWrapper.OnFloatKeyboardListener {
    private View touchView;
    protected View rootView;
    private boolean isScrollBack;
    private int scrolled;

    public ScrollAnimKeyboardListener2(View rootView, View touchView) {
        this(rootView, touchView ,true);
    }

    public ScrollAnimKeyboardListener2(View rootView, View touchView, boolean isScrollBack) {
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
        int height = touchView.getHeight();
        int statusBar = getStatusBarHeight(BaseApp.getInstance());
        if (isShow) {
            // Compares dy with touchView's bottom on screen minus the status bar. For example,
            // with top 1500, height 100, status bar 60 and dy 1200, distance = 1200 - 1540 = -340,
            // so translate shifts the root up 340.
            int distance = dy - (location[1] + height - statusBar);
            // A positive distance scrolls the root's content by -distance instead of animating it.
            if (distance > 0) {
                scroll(distance, location[1]);
            }else{
                translate(distance);
            }
        } else if (isScrollBack) {
            reset();
        }
    }

    private void translate(int distance) {
        // A negative distance moves the view upward; setFillAfter keeps it there until reset.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, distance);
        animation.setDuration(100);
        animation.setFillAfter(true);
        rootView.startAnimation(animation);
    }
    private void scroll(int distance, int top){
        rootView.scrollBy(0,-distance);
        // Only what the content really moved is undone on reset; a list at its start may not move.
        int[] location = new int[2];
        touchView.getLocationOnScreen(location);
        scrolled += location[1] - top;
    }

    private void reset() {
        rootView.clearAnimation();
        rootView.scrollBy(0, scrolled);
        scrolled = 0;
    }
    public static int getStatusBarHeight(Context context) {
        // The height is read from the platform "status_bar_height" dimension resource.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }
}
