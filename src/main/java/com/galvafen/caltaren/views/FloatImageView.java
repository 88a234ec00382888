/*
 * Shows a floating copy of an on-screen view that the user can pinch to enlarge and drag, then
 * animates it back and removes it. attach only builds a full-screen panel window. Touch events
 * must be fed through onTouchEventProxy, which drives a scroll detector and a scale detector and
 * records the finger positions. The first pinch event asks the IFloatImageViewOperate for a target
 * view, lays the ImageView over it, loads the image and adds the overlay window. Lifting or
 * cancelling plays animReset, which returns translation, scale and background to rest, then resets
 * state, removes the window and reports the end.
 */
package com.galvafen.caltaren.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class FloatImageView extends FrameLayout {
    private WindowManager windowManager;
    /**
     * Layout for the overlay window, built once in attach and reused by every add in tryOperate.
     */
    private WindowManager.LayoutParams params;
    /**
     * When null, as for an instance built with a constructor instead of attach, tryOperate returns
     * at once, so no copy ever appears.
     */
    private IFloatImageViewOperate floatImageViewOperate;
    private ImageView imageView;
    private GestureDetector mDetector;
    private ScaleGestureDetector mScaleDetector;
    private Rect imgRect;
    /**
     * Cleared while the reset animation runs, so gestures during it have no effect; init sets it
     * back to true.
     */
    private boolean canOperate;
    /**
     * Last applied translation and scale, read by animReset as its starting point. The finger
     * coordinates below are written by onScrollProxy and onTouchEventProxy and read by tryOperate
     * when the first pinch event arrives.
     */
    private float lastTranslateX, lastTranslateY, lastScaleX, lastScaleY;
    // 背景色
    private int lastBackgroundColor;
    // 第一个手指的坐标
    private float x1, y1;
    // 第二个手指的位置
    private float x2, y2;
    /**
     * GestureDetector passes distanceX/Y as the movement since the previous scroll callback, so
     * onScrollProxy can subtract them to build up the drag.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return onScrollProxy(e1, e2, distanceX, distanceY) || super.onScroll(e1, e2, distanceX, distanceY);
        }
    };
    private ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return onScaleProxy(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true here is what keeps the detector sending onScale for the rest of the
            // pinch.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };

    public FloatImageView(Context context) {
        this(context, null);
    }

    public FloatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The window is not added here; tryOperate adds it once a pinch finds a target.
     * FLAG_NOT_TOUCHABLE means the overlay gets no touches of its own, so gestures must be
     * forwarded through onTouchEventProxy.
     */
    public static FloatImageView attach(@NonNull Activity activity, @NonNull IFloatImageViewOperate floatImageViewOperate) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.START | Gravity.TOP;

        FloatImageView floatImageView = new FloatImageView(activity);
        floatImageView.windowManager = windowManager;
        floatImageView.params = params;
        floatImageView.floatImageViewOperate = floatImageViewOperate;
        return floatImageView;
    }

    /**
     * After windowManager is nulled, addViewSafety ignores every later add, so this instance
     * cannot show the overlay again.
     */
    public static void deatch(FloatImageView floatImageView) {
        if (floatImageView.windowManager != null) {
            removeViewSafety(floatImageView.windowManager, floatImageView);
        }
        floatImageView.windowManager = null;
    }

    /**
     * 内部view 添加安全机制，不因为add 失误而崩溃
     *
     * @param windowManager
     * @param view
     * @param params
     */
    private static void addViewSafety(WindowManager windowManager, View view, WindowManager.LayoutParams params) {
        if (windowManager != null && view != null && params != null) {
            // Any exception, for example from adding a view that is already attached, is swallowed
            // and the overlay simply stays unshown.
            try {
                windowManager.addView(view, params);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 删除view 同理
     *
     * @param windowManager
     * @param view
     */
    private static void removeViewSafety(WindowManager windowManager, View view) {
        if (windowManager != null && view != null) {
            // removeView throws for a view that is not attached; swallowing that lets deatch and
            // the animation end both remove without checking first.
            try {
                windowManager.removeView(view);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Restores the idle state. It runs from the constructor and again at the end of animReset, so
     * the ImageView and detectors are created only on the first call and reused after that.
     */
    private void init() {
        canOperate = true;
        lastTranslateX = 0;
        lastTranslateY = 0;
        lastScaleX = 1;
        lastScaleY = 1;
        x1 = 0;
        y1 = 0;
        x2 = 0;
        y2 = 0;
        lastBackgroundColor = RWrapper.getColor(R.color.translate);
        if (imageView == null) {
            imageView = new ImageView(getContext());
            addView(imageView);
        }
        // A hidden copy means no operation is in progress; the scroll, scale and touch paths all
        // branch on this visibility.
        imageView.setVisibility(GONE);
        setBackgroundColor(lastBackgroundColor);
        if (mDetector == null) {
            mDetector = new GestureDetector(getContext(), gestureListener);
        }
        if (mScaleDetector == null) {
            mScaleDetector = new ScaleGestureDetector(getContext(), scaleGestureListener);
        }
    }

    // 拖动操作 这个只有单点移动操作 根据点的像素位置移动效果图
    private boolean onScrollProxy(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!canOperate) {
            return false;
        }
        // These positions are a fallback; onTouchEventProxy overwrites them with both pointers
        // whenever two are down.
        if (e1 != null) {
            x1 = e1.getX();
            y1 = e1.getY();
        }
        if (e2 != null) {
            x2 = e2.getX();
            y2 = e2.getY();
        }
        // Before a pinch has shown the copy, the drag only records positions. Example: at
        // translationX 10, a finger moving right by 5 gives distanceX -5, so translationX becomes
        // 15.
        if (imageView.getVisibility() != GONE) {
            imageView.setTranslationX(imageView.getTranslationX() - distanceX);
            imageView.setTranslationY(imageView.getTranslationY() - distanceY);
            lastTranslateX = imageView.getTranslationX();
            lastTranslateY = imageView.getTranslationY();
        }
        // Always false, so the listener returns the default onScroll result.
        return false;
    }

    private void tryOperate(float x1, float y1, float x2, float y2) {
        if (floatImageViewOperate == null) {
            return;
        }
        // A null target leaves the copy hidden, so the next pinch event tries again.
        View canOperateView = floatImageViewOperate.findCanOperateView(x1, y1, x2, y2);
        if (canOperateView != null) {
            int[] location = new int[2];
            // Example: location (40, 200) with a 100x80 view gives the rect left 40, top 200,
            // right 140, bottom 280.
            canOperateView.getLocationInWindow(location);
            Rect rect = new Rect();
            rect.left = location[0];
            rect.top = location[1];
            rect.right = rect.left + canOperateView.getWidth();
            rect.bottom = rect.top + canOperateView.getHeight();
            imgRect = rect;
            imageView.setVisibility(VISIBLE);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) imageView.getLayoutParams();
            if (marginLayoutParams == null) {
                marginLayoutParams = new MarginLayoutParams(imgRect.width(), imgRect.height());
            }
            // The overlay fills the window from its top-left corner, so margins equal to the
            // target's window location place the copy over the source view.
            marginLayoutParams.leftMargin = imgRect.left;
            marginLayoutParams.topMargin = imgRect.top;
            marginLayoutParams.width = imgRect.width();
            marginLayoutParams.height = imgRect.height();
            imageView.setLayoutParams(marginLayoutParams);
            // 尝试加载图片
            floatImageViewOperate.loadImage(imageView, isSuccess -> {
                // 图片加载回调
                floatImageViewOperate.onOperateStart();
            });
            // The window is added after the copy is laid out. onOperateStart fires from the load
            // callback whatever isSuccess reports.
            addViewSafety(windowManager, this, params);
        }
    }

    // 缩放大于1有效, 也就是说值大于1代表在自己基础上增加缩放值
    private boolean onScaleProxy(ScaleGestureDetector detector) {
        if (canOperate) {
            float scaleFactor = detector.getScaleFactor();
            // The first pinch event only sets up the copy. It returns true, so the detector
            // measures later factors from this event.
            if (imageView.getVisibility() == GONE) {
                // 操作第一次进入，我们需要将imageview 进入安排好
                tryOperate(x1, y1, x2, y2);
            } else {
                // The visible branch returns false, so the detector keeps measuring from the last
                // handled event. scaleFactor is therefore the total zoom since the copy appeared
                // and is applied directly, not multiplied. Factors of 1 or below are ignored and
                // the last enlargement stays.
                if (scaleFactor > 1) {
                    imageView.setScaleX(scaleFactor);
                    imageView.setScaleY(scaleFactor);
                    lastScaleX = imageView.getScaleX();
                    lastScaleY = imageView.getScaleY();
                    // 动态设置颜色变化
                    lastBackgroundColor = evaluateColor(RWrapper.getColor(R.color.translate), RWrapper.getColor(R.color.half_translate), scaleFactor - 1);
                    // The colour fraction is scaleFactor - 1. A factor of 1.5 gives the midpoint
                    // between translate and half_translate; 2 or more gives half_translate.
                    setBackgroundColor(lastBackgroundColor);
                }
                return false;
            }
        }
        // True also covers the disabled case, so pinches during the reset animation are consumed
        // with no effect.
        return true;
    }

    // 评估颜色变化
    private int evaluateColor(int startValue, int endValue, float fraction) {
        // Interpolates each ARGB channel linearly; a fraction outside (0, 1) returns the nearer
        // end colour unchanged.
        if (fraction <= 0F) {
            return startValue;
        }
        if (fraction >= 1F) {
            return endValue;
        }
        // Example: alpha going from 0x00 to 0x80 at fraction 0.25 gives 0x20; each channel's step
        // is truncated to an int.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }

    /**
     * Up or cancel starts the return animation before the detectors see the event.
     */
    public boolean onTouchEventProxy(MotionEvent ev) {
        switch (ev.getAction()) {
            // 抬起
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (canOperate && imageView.getVisibility() != GONE) {
                    animReset();
                }
                break;
        }
        mDetector.onTouchEvent(ev);
        // Both pointers are stored before the scale detector runs, so tryOperate, reached from
        // onScale, sees this event's finger positions.
        if (ev.getPointerCount() >= 2) {
            x1 = ev.getX(0);
            y1 = ev.getY(0);
            x2 = ev.getX(1);
            y2 = ev.getY(1);
        }
        mScaleDetector.onTouchEvent(ev);
        // True only while the copy is shown.
        return imageView.getVisibility() != GONE;
    }

    private void animReset() {
        // The ratio runs from 1 to 0 over 300 ms. Translation is multiplied by the ratio, and
        // scale moves from its last value to 1: lastScaleX 1.6 at ratio 0.5 gives 1.3.
        ValueAnimator animator = ValueAnimator.ofFloat(1F, 0F);
        animator.setDuration(300L);
        // 动画加速器设置为先慢后快
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            float currentTranslateX = lastTranslateX * ratio;
            imageView.setTranslationX(currentTranslateX);
            float currentTranslateY = lastTranslateY * ratio;
            imageView.setTranslationY(currentTranslateY);
            if (lastScaleX > 1) {
                float currentScaleX = lastScaleX - (lastScaleX - 1) * (1 - ratio);
                imageView.setScaleX(currentScaleX);
            } else {
                float currentScaleX = lastScaleX + (1 - lastScaleX) * (1 - ratio);
                imageView.setScaleX(currentScaleX);
            }
            if (lastScaleY > 1) {
                float currentScaleY = lastScaleY - (lastScaleY - 1) * (1 - ratio);
                imageView.setScaleY(currentScaleY);
            } else {
                float currentScaleY = lastScaleY + (1 - lastScaleY) * (1 - ratio);
                imageView.setScaleY(currentScaleY);
            }
            // The background fades from the last zoom colour back to translate as 1 - ratio rises.
            int backgroundColor = evaluateColor(lastBackgroundColor, RWrapper.getColor(R.color.translate), 1 - ratio);
            setBackgroundColor(backgroundColor);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                canOperate = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // init clears state and hides the copy before the window is removed; after that
                // the operator is told the operation ended.
                init();
                removeViewSafety(windowManager, FloatImageView.this);
                // 操作结束
                floatImageViewOperate.onOperateEnd();
            }
        });
        animator.start();
    }

    /**
     * The detectors only see events passed to onTouchEventProxy; touches reaching this view
     * directly are never consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /**
         * 防止事件的双次处理
         */
        return false;
    }

    /**
     * findCanOperateView picks the target from the two finger positions and may return null.
     * loadImage fills the copy and must invoke its callback for onOperateStart to fire.
     * onOperateEnd follows the reset animation.
     */
    public interface IFloatImageViewOperate {
        /**
         * 查询可以操作的界面控件
         *
         * @param x1 第一个手指放置位置
         * @param y1
         * @param x2 第二个手指放置位置
         * @param y2
         * @return 操作的View
         */
        @Nullable
        View findCanOperateView(float x1, float y1, float x2, float y2);

        /**
         * 为了实现两指共同操控一个对象的目的，尝试去加载图片
         *
         * @param loadImageView   需要操作的view
         * @param loadImageResult 加载图片的回调
         */
        void loadImage(@NonNull ImageView loadImageView, @NonNull OnNextAction<Boolean> loadImageResult);

        /**
         * 操作开始回调
         */
        void onOperateStart();

        /**
         * 操作结束回调
         */
        void onOperateEnd();
    }
}
