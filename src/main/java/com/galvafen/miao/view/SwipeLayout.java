/*
 * A horizontally draggable FrameLayout that follows the finger and, on release, either flings
 * itself off screen or springs back to its rest position. onInterceptTouchEvent takes the gesture
 * from child views once the finger has moved far enough sideways, and onTouchEvent then moves
 * translationX by each step of the drag. On release, an offset beyond 200 pixels starts a fade-out
 * fling animation; anything smaller runs an overshooting restore animation. The touch handlers and
 * animation listeners share the last touch position, the isAnimation flag that blocks input, and
 * the moveType/lastMoveType direction state reported to OnSwipeListener. init should run first,
 * because the right-hand fling target mWidth stays 0 until it does.
 */
package com.galvafen.miao.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.wrapper.DensityUtil;

public class SwipeLayout extends FrameLayout {

    /**
     * Direction codes passed to OnSwipeListener; TYPE_NONE means no drag has yet passed the
     * 100-pixel direction threshold since the last reset.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_LEFT = 1;

    public static final int TYPE_RIGHT = 2;

    /**
     * Scale factor used only by init to work out mTranslate.
     */
    float mScale = 0.95f;
    /**
     * Half of the height lost when the view is scaled by mScale, plus 10 dp; it is computed only
     * in init.
     */
    int mTranslate;
    private int mWidth;
    /**
     * Starts at 415 dp in pixels and is replaced by init or setHeight.
     */
    private int mHeight = DensityUtil.dp2px(415);
    /**
     * Fallback size used by getMySize, in raw units with no dp conversion.
     */
    private int DEFAULT_SIZE = 415;
    /**
     * Raw screen position of the previous touch event, written by both onInterceptTouchEvent and
     * onTouchEvent.
     */
    private float eventRawX;
    private float eventRawY;
    private OnSwipeListener onSwipeListener;
    private ObjectAnimator animator;
    /**
     * While true, onTouchEvent consumes every event without moving the view.
     */
    private boolean isAnimation;
    private int moveType = TYPE_NONE;
    private int lastMoveType = TYPE_NONE;
    private float density;
    /**
     * False by default, so a release more than 200 pixels to the right snaps back unless
     * setCanRight(true) was called.
     */
    private boolean canRight = false;


    public SwipeLayout(@NonNull Context context) {
        super(context);
    }

    public SwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnSwipeListener getOnSwipeListener() {
        return onSwipeListener;
    }

    /**
     * Must be called before the view is swiped, because the fling target and mTranslate depend on
     * the values set here.
     */
    public void init(int height) {
        mWidth = DensityUtil.getScreenWidth(getContext());
        mHeight = height;
        density = getResources().getDisplayMetrics().density;
        // Example: height 1000 px and density 3 give (1000 - 950) / 2 + 30 = 55 px.
        mTranslate = (int) ((mHeight - (mHeight * mScale)) / 2 + (density * 10));
    }

    /**
     * On ACTION_DOWN it records the start point and leaves the event to the children. On
     * ACTION_MOVE it returns true once the horizontal distance from that point exceeds 50 pixels,
     * and later events then go to onTouchEvent. Vertical movement is never checked.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean isIntercepted = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                eventRawX = event.getRawX();
                eventRawY = event.getRawY();
                isIntercepted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // eventRawX is not updated here, so the 50-pixel distance is measured from the
                // down point and not from the previous move.
                if (Math.abs(eventRawX - event.getRawX()) > 50) isIntercepted = true;
                break;
            default:
                isIntercepted = super.onInterceptTouchEvent(event);
                break;

        }
        return isIntercepted;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Resolves one measure spec against DEFAULT_SIZE. For example, AT_MOST 300 gives 300, AT_MOST
     * 600 gives 415, and UNSPECIFIED always gives 415.
     */
    private int getMySize(int measureSpec) {
        int mySize = DEFAULT_SIZE;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                mySize = size;
                break;
            case MeasureSpec.AT_MOST:
                mySize = Math.min(DEFAULT_SIZE, size);
                break;
            case MeasureSpec.UNSPECIFIED:
                mySize = DEFAULT_SIZE;
                break;
        }
        return mySize;
    }

    /**
     * While an animation is running, every event is consumed without changing state. Otherwise the
     * drag bookkeeping runs first, and the return value comes from FrameLayout's own handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        // 动画进行中不处理触摸
        if (!isAnimation) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    eventRawX = event.getRawX();
                    eventRawY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP: {
                    //滑动距离不大于规定值，将瓶子还原
                    float translationX = getTranslationX();
                    // The 200-pixel threshold applies in both directions. For example, 250 with
                    // canRight false restores, 250 with canRight true flings right, and -250
                    // flings left.
                    if (translationX > 200 || translationX < -200) {

                        //不允许右滑时还原
                        if (translationX > 200 && !canRight) {
                            restoration(translationX);
                            break;
                        }

                        //如果滑动超过规定值，则将瓶子完全滑出屏幕
                        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX",
                                translationX,
                                translationX > 200 ? mWidth : (-mWidth / 2 - getWidth()));

                        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha",
                                1.0f, 0);

                        // Kept in a field, unlike the restore animator. Its end callback leaves
                        // isAnimation true, so touches stay blocked until the owner calls
                        // setAnimation(false).
                        animator = ObjectAnimator.ofPropertyValuesHolder(SwipeLayout.this, holder, alphaHolder);
                        animator.setDuration(150);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                                isAnimation = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                if (onSwipeListener != null) {
                                    //判断向左滑动还是向右滑动
                                    int type = translationX > 200 ? TYPE_RIGHT : TYPE_LEFT;
                                    onSwipeListener.onSwipe(type);
                                    // Runs only when a listener is set; without one, the direction
                                    // state survives into the next drag.
                                    resetData();
                                }

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                                isAnimation = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animator.start();
                    } else {

                        restoration(translationX);
                    }
                    break;
                }

                // dx is the change since the previous event, because eventRawX is moved forward at
                // the end of each step, so the translation grows one step at a time.
                case MotionEvent.ACTION_MOVE: {

                    float rawX = event.getRawX();
                    float rawY = event.getRawY();

                    float dx = rawX - eventRawX;
                    float translationX = getTranslationX();
                    setTranslationX(translationX + dx);
                    //若有滑动监听，回调滑动方向
                    if (onSwipeListener != null) {

                        // The check uses the translation from before this step's dx. For example,
                        // going from 90 to 120 still reports the old direction, and only the next
                        // event reports TYPE_RIGHT. Between -100 and 100, moveType keeps its
                        // previous value.
                        if (translationX > 100) { //右滑

                            moveType = TYPE_RIGHT;
                        } else if (translationX < -100) {  //左划

                            moveType = TYPE_LEFT;
                        }

                        // onMoveTypeChange fires only when the direction flips, while onMove fires
                        // on every drag event.
                        if (lastMoveType != moveType) {

                            lastMoveType = moveType;
                            onSwipeListener.onMoveTypeChange(lastMoveType);
                        }

                        onSwipeListener.onMove(moveType);
                    }
                    eventRawX = rawX;
                    eventRawY = rawY;
                    break;
                }
                default:
                    break;
            }
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    /**
     * Animates translationX to 0 and rotation from its current value to 0 over 150 ms with an
     * overshoot. The animator is local, so it is not reachable through the animator field.
     */
    private void restoration(float translationX) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX",
                translationX, 0);

        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation",
                getRotation(),
                0);

        ObjectAnimator animator = null;
        //还原动画
        animator = ObjectAnimator.ofPropertyValuesHolder(
                SwipeLayout.this, holder, rotationHolder);
        animator.addUpdateListener(animation -> {
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimation = false;
                if (onSwipeListener != null) {
                    // The sign of the release offset picks the type, so an offset of 0 or below
                    // reports TYPE_LEFT.
                    int type = translationX > 0 ? TYPE_RIGHT : TYPE_LEFT;
                    onSwipeListener.onMove(type);
                    onSwipeListener.onReset(type);
                    resetData();

                    //还原信息处理
                    onSwipeListener.onMoveTypeChange(lastMoveType);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(150);
        animator.start();
    }

    /**
     * 重置数据
     */
    private void resetData() {
        // Clearing both fields means the next drag that crosses 100 pixels reports a direction
        // change again.
        moveType = TYPE_NONE;
        lastMoveType = moveType;
    }

    /**
     * 状态变换中 禁止操作,在对应的事件设置合理的状态值
     */
    public void setAnimation(boolean animation) {
        isAnimation = animation;
    }

    public void setCanRight(boolean canRight) {
        this.canRight = canRight;
    }

    /**
     * Only stores the height; mTranslate is recomputed only by init.
     */
    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * onMove runs on every drag step and after a restore. onMoveTypeChange runs on a direction
     * flip and after a restore, with TYPE_NONE. onSwipe runs at the end of a fling, and onReset at
     * the end of a restore.
     */
    public interface OnSwipeListener {

        /**
         * @param type {@link #TYPE_LEFT,#TYPE_RIGHT}
         */
        void onSwipe(int type);

        /**
         * 滑动方向改变时.
         */
        void onMoveTypeChange(int type);

        /**
         * 正在滑动中
         */
        void onMove(int type);

        /**
         * 重置后方法回调
         */
        void onReset(int type);
    }
}
