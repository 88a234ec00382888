/*
 * Keeps a touched view above the soft keyboard by shifting a root view upward. On each keyboard
 * change it takes the keyboard top as screen height minus the reported root height and compares it
 * with the touch view's bottom on screen. If the bottom is lower, the root slides up by the
 * overlap with a 500 ms animation, then is re-laid out at the shifted bounds, which are cached. A
 * repeat event with the same overlap reapplies the cached bounds without animating; hiding the
 * keyboard lays the root out at its first-measured position. Positions are measured once and then
 * reused.
 */
package com.galvafen.miao.account;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.views.XEditText;

class KeyboardScrollAnimListener implements XEditText.KeyboardLayoutListener {
    private View rootView;
    private View touchView;
    private Rect rootViewRect;
    private int[] rootPosition;
    private int[] touchPosition;

    private int distance;

    public KeyboardScrollAnimListener(View rootView, View touchView) {
        this.rootView = rootView;
        this.touchView = touchView;
    }

    private void scrollUp(int distance) {
        // Moves from 0 to -distance; fillAfter holds the shifted picture until the end handler
        // replaces it with a real layout.
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -distance);
        ta.setDuration(500);
        ta.setFillAfter(true);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Rect visibleRect = new Rect();
                rootView.getLocalVisibleRect(visibleRect);
                // The animation is cleared before layout so its offset is not added on top of the
                // new bounds.
                rootView.clearAnimation();
                // Example: distance 200, root at screen y 50 and visible top 0 give topY -150 and
                // a layout top of -150.
                int topY = -distance + rootPosition[1];
                rootView.layout(0, visibleRect.top + topY, visibleRect.right, visibleRect.bottom + topY);

                // Target bounds are cached only the first time after a reset, so the reuse branch
                // has fixed values.
                if(!isTranslate){
                    isTranslate = true;
                    targetLeft = 0;
                    targetTop = visibleRect.top + topY;
                    targetRight = visibleRect.right;
                    targetBottom = visibleRect.bottom + topY;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(ta);
    }

    private void scrollDown() {
        // Restores bounds from the rect and screen position cached on the first query, not current
        // ones.
        rootView.layout(0, rootViewRect.top + rootPosition[1], rootViewRect.right, rootViewRect.bottom + rootPosition[1]);
    }


    @Override
    public void onKeyboardStateChanged(boolean active, int rootHeight) {
        queryLocation();
        final Rect touchRect = new Rect();
        touchView.getLocalVisibleRect(touchRect);
        // Keyboard top in screen pixels, e.g. a 2000 screen with rootHeight 1200 gives 800.
        int boardTop = DensityUtil.getScreenHeight(BaseApp.getInstance()) - rootHeight;
        if(active){
            int touchBottom = touchPosition[1] + touchRect.bottom;
            if(touchBottom > boardTop){
                // Example: touch bottom 950 and keyboard top 800 give an overlap of 200.
                int dis = touchBottom - boardTop;
                if(dis > 0){
                    // Same overlap and already shifted means a relayout undid the shift, so cached
                    // bounds are restored without animating.
                    if(distance == dis && isTranslate){
                        rootView.layout(targetLeft, targetTop, targetRight, targetBottom);
                    }else{
                        isTranslate = false;
                        distance = dis;
                        scrollUp(distance);
                    }
                }

            }
        } else if (distance > 0){
            scrollDown();
            distance = 0;
            isTranslate = false;
        }
    }


    /**
     * Measures each position only while still null, so later moves of either view are not seen.
     */
    public void queryLocation(){
        if(rootPosition == null){
            rootPosition = new int[2];
            rootView.getLocationOnScreen(rootPosition);
        }

        if(rootViewRect == null){
            rootViewRect = new Rect();
            rootView.getLocalVisibleRect(rootViewRect);
        }

        if(touchPosition == null){
            touchPosition = new int[2];
            touchView.getLocationOnScreen(touchPosition);
        }
    }

    /**
     * Set when an upward animation ends and cleared when the overlap changes or the keyboard
     * hides.
     */
    private boolean isTranslate = false;
    private int targetLeft;
    private int targetTop;
    private int targetRight;
    private int targetBottom;
}
