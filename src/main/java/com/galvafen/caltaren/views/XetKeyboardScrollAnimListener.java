/*
 * Keeps a touched view above the soft keyboard by sliding a root view upward, and can slide it
 * back when the keyboard hides. The first callback caches the root's screen position and local
 * visible rect, and later relayouts reuse both. When the keyboard shows and the touched view's
 * bottom lies below the keyboard's top edge, scrollUp animates the root up by the overlap and then
 * lays it out at the shifted bounds. On hide, scrollDown reverses the shift only if isScrollBack
 * is set.
 */
package com.galvafen.caltaren.views;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;

public class XetKeyboardScrollAnimListener implements XEditText.KeyboardLayoutListener {


    private boolean isScrollBack;

    private Rect rootViewRect;

    /**
     * True once an upward move has finished and recorded its target bounds. It is cleared before
     * each new move and on scroll-back.
     */
    private boolean isTranslate = false;

    private View rootView;
    private View touchView;
    private int[] rootPosition;
    /**
     * The current upward shift in pixels. Zero means the root is not shifted.
     */
    private int distance;
    /**
     * 平移之后的区域
     */
    private int targetLeft;
    private int targetTop;
    private int targetRight;
    private int targetBottom;

    public XetKeyboardScrollAnimListener(View rootView, View touchView) {
        this(rootView,touchView,false);
    }

    public XetKeyboardScrollAnimListener(View rootView, View touchView,boolean isScrollBack) {
        this.rootView = rootView;
        this.touchView = touchView;
        this.isScrollBack = isScrollBack;
    }

    public void setScrollBack(boolean scrollBack) {
        isScrollBack = scrollBack;
    }

    private void scrollUp(int distance){
        // The animation moves by -distance on Y over 500ms. fillAfter holds the drawn position
        // until the real layout replaces it at the end.
        TranslateAnimation trAni = new TranslateAnimation(0f, 0f, 0f, -distance);
        trAni.setDuration(500);
        trAni.setFillAfter(true);
        trAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Rect rect = new Rect();
                rootView.getLocalVisibleRect(rect);
                rootView.clearAnimation();
                // The animation only moves pixels, so after clearing it the bounds are laid out
                // for real. For example, rootPosition[1] 100 and distance 300 give a new top of
                // -200.
                rootView.layout(0,-distance+rootPosition[1],rect.right,rect.bottom);
                if(!isTranslate){
                    isTranslate = true;
                    //记录平移之后的区域
                    targetLeft = 0;
                    targetTop = -distance+rootPosition[1];
                    targetRight = rect.right;
                    targetBottom = rect.bottom;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(trAni);
    }

    private void scrollDown(int distance){
        TranslateAnimation trAni = new TranslateAnimation(0f, 0f, 0f, distance);
        trAni.setDuration(500);
        trAni.setFillAfter(true);
        trAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.clearAnimation();
                // Restores the original top from rootPosition, with right and bottom taken from
                // the rect cached on the first callback.
                rootView.layout(0, rootPosition[1], rootViewRect.right, rootViewRect.bottom);
                Rect rect = new Rect();
                rootView.getLocalVisibleRect(rect);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(trAni);
    }

    @Override
    public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
        // Captured only once, so it holds the root's position from before any shift.
        if(rootPosition == null){
            rootPosition=new int[2];
            //获取根视图所在屏幕位置，用于后续上移、下移
            rootView.getLocationOnScreen(rootPosition);
        }
        if(rootViewRect == null){
            rootViewRect = new Rect();
            //获取根视图区域，在输入框空间上下移输入框时候会有用到
            rootView.getLocalVisibleRect(rootViewRect);
        }

        //被点击的view
        Rect touchViewRect = new Rect();
        //获取可视区域，在移动的时候视图重新布局会有用到
        touchView.getLocalVisibleRect(touchViewRect);
        int[] btnPosition = new int[2];
        touchView.getLocationOnScreen(btnPosition);

        //键盘顶部未被遮挡的高度
        int keyboardHeightTop = DensityUtil.getScreenHeight(BaseApp.getInstance()) - keyboardHeight;
        if(isActive){
            //被点击视图底部在屏幕上的位置
            int touchBottom = btnPosition[1] + touchViewRect.bottom;
            if(touchBottom>keyboardHeightTop){
                // For example, a touched view at screen y 1100 with visible bottom 200 ends at
                // 1300, which gives a shift of 100.
                int distance = touchBottom - keyboardHeightTop;
                if(distance>0){
                    // For a repeat with the same overlap after a finished move, the root is laid
                    // out at the recorded bounds without animating again.
                    if(this.distance==distance&&isTranslate){
                        //已经上移过了，直接重新布局
                        rootView.layout(targetLeft,targetTop,targetRight,targetBottom);
                    }else{
                        // Clearing isTranslate lets onAnimationEnd record fresh target bounds for
                        // this distance.
                        isTranslate = false;
                        this.distance = distance;
                        scrollUp(distance);
                    }
                }
            }
        }else{
            if(isScrollBack){
                // distance is reset at once, and scrollDown works from its own parameter copy.
                if(distance>0){
                    //还原之前的布局
                    scrollDown(distance);
                    distance = 0;
                    isTranslate = false;
                }
            }
        }
    }
}
