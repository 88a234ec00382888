/*
 * Draggable floating container inside a parent ViewGroup that follows the finger and snaps to the
 * left or right edge when released. onTouchEvent handles every gesture itself, and
 * dispatchTouchEvent lets events reach the children only after a short, drag-free press has been
 * replayed as a synthetic down/up pair. Snapping goes through animateTo, which clamps the target Y
 * into the bounds from updateBounds and hands it to MoveAnimator, a main-thread runnable that
 * steps the view each frame. savedY carries the vertical position across a switch to landscape and
 * back, and widthDelta offsets width changes during a drag.
 */
package com.galvafen.miao.components;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.luck.picture.lib.utils.DensityUtil;

public class FloatingManageView extends FrameLayout {
    /**
     * Edge the view snaps to; recomputed on every release that ends without a click and used to
     * pick the animation target.
     */
    public boolean isLeft = true;
    /**
     * maxX is the largest left edge that keeps the view inside the parent and maxY is the parent
     * height; both are set by updateBounds.
     */
    public int maxX;
    public int maxY;
    public final MoveAnimator animator;
    public float touchDownRawX;
    /**
     * True from a short press until the synthetic UP, while events go to the children instead of
     * being handled here.
     */
    public boolean clickDispatched = false;
    /**
     * Width lost in the last size change (old minus new), added to X while dragging on the left
     * side; reset on each DOWN and UP.
     */
    public int widthDelta = 0;
    public static final int FLAG_NONE = 0;
    public final int[] screenLocation = new int[2];
    public float touchDownRawY;
    public float startX;
    public float startY;
    public long touchDownTime;
    public boolean dragging = false;
    public final int statusBarHeight;
    /**
     * Y saved on turning landscape; 0 means nothing is saved.
     */
    public float savedY;

    public FloatingManageView(Context context) {
        this(context, null);
    }

    public FloatingManageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingManageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator = new MoveAnimator();
        // Read once here and used while dragging to keep the view's top below the status bar.
        statusBarHeight = DensityUtil.getStatusBarHeight(getContext().getApplicationContext());
        setClickable(true);
    }



    /**
     * Snaps horizontally to X 0 (left) or maxX (right). When editing is true the current Y is
     * kept; otherwise a nonzero savedY is restored and cleared. The target is then clamped to [0,
     * maxY - height], so with maxY 1000 and height 200 a saved Y of 900 becomes 800.
     */
    public final void animateTo(boolean isLeft, boolean editing) {
        int desX = isLeft ? 0 : maxX;
        float oldY = getY();
        float targetY;
        if(editing) {
            targetY = oldY;
        } else {
            if(this.savedY != 0) {
                targetY = this.savedY;
                savedY = 0; // reset
                dragging = false;
            } else {
                targetY = oldY;
            }
        }
        if(targetY < 0) {
            targetY = 0;
        }
        if(targetY > maxY - getHeight()) {
            targetY = maxY - getHeight();
        }
        this.animator.start(desX, targetY, getX());
    }

    public final void updateBounds() {
        // Without a parent the previous bounds are kept.
        ViewGroup parent = (ViewGroup) getParent();
        if(parent != null) {
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Events reach the children only in click-forwarding mode, and the synthetic UP ends that
        // mode.
        if(clickDispatched) {
            boolean handled = super.dispatchTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clickDispatched = false;
            }
            return handled;
        } else {
            // Calling onTouchEvent directly keeps the raw gesture away from the children.
            return onTouchEvent(event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Y is saved only when turning landscape, and the follow-up (new bounds, then a snap that
        // keeps Y in landscape and restores the saved Y back in portrait) is posted to the parent
        // rather than run during this callback.
        if (getParent() != null) {
            final boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if(isLand) {
                savedY = getY();
            }
            ((ViewGroup)getParent()).post(() -> {
                updateBounds();
                animateTo(isLeft, isLand);
            });
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positive when the view got narrower, negative when it got wider.
        widthDelta = oldw - w;
        updateBounds();
        // On the right side the right edge is kept at the real screen width after a resize.
        if (!isLeft) {
            float x = DensityUtil.getRealScreenWidth(getContext().getApplicationContext()) - w;
            setX(x);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event == null) {
            return false;
        }
        if(clickDispatched) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Captures view and finger positions, resets drag state, refreshes bounds and
                // stops any running snap so it does not fight the finger.
                widthDelta = 0;
                dragging = false;
                getLocationOnScreen(screenLocation);
                startX = getX();
                startY = getY();
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                touchDownTime = System.currentTimeMillis();
                updateBounds();
                animator.stop();
                break;
            case MotionEvent.ACTION_MOVE:

                float x, y;
                // X follows the finger's raw movement from the DOWN point; on the left side
                // widthDelta is added to offset a resize during the drag.
                if (this.isLeft) {
                    x = this.startX + event.getRawX() - touchDownRawX + widthDelta;
                } else {
                    x = this.startX + event.getRawX() - touchDownRawX;
                }
                // X is applied only when it is above 5 and below the screen width minus the view
                // width; otherwise X stays put and the move does not count as a drag.
                if(x > 0 &&
                        x < DensityUtil.getRealScreenWidth(getContext().getApplicationContext()) - getWidth() &&
                        x > 5) {
                    setX(x);
                    dragging = true;
                    if(getAlpha() != 1) {
                        setAlpha(1f);
                    }
                }
                y = this.startY + event.getRawY() - touchDownRawY;
                if(y < 0) {
                    y = 0;
                }
                // Keeps the view's top on screen below the status bar: with startY 300, screen top
                // 320 and bar 60, min(260, 300) is 260 and the top limit is 40.
                float topLimit = this.startY - Math.min(screenLocation[1] - statusBarHeight, this.startY);
                if(y < topLimit) {
                    y = topLimit;
                }
                if(y > maxY - getHeight()) {
                    y = maxY - getHeight();
                }
                setY(y);
                break;

            case MotionEvent.ACTION_UP:
                // Ending a gesture drops any saved landscape Y, so the next snap uses the current
                // Y.
                savedY = 0;
                // a short press without dragging is passed on to the children as a click
                clickDispatched = System.currentTimeMillis() - touchDownTime < 200 && !dragging;
                dragging = false;
                if (clickDispatched) {
                    // Both synthetic events use the finger's local position and are dispatched
                    // while clickDispatched is true, so super delivers them to the children.
                    long downTime = SystemClock.uptimeMillis();
                    long upTime = downTime + 1;
                    float touchX = event.getX();
                    float touchY = event.getY();
                    dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 1, MotionEvent.ACTION_DOWN, touchX, touchY, FLAG_NONE));
                    dispatchTouchEvent(MotionEvent.obtain(upTime + 1, upTime + 2, MotionEvent.ACTION_UP, touchX, touchY, FLAG_NONE));
                } else {
                    // The side comes from X against half of maxX (integer division): with maxX
                    // 800, an X of 350 snaps left to 0.
                    boolean isLeft = getX() < maxX / 2;
                    if(isLeft != this.isLeft) {
                        this.isLeft = isLeft;
                    }
                    animateTo(this.isLeft, false);
                }
                widthDelta = 0;
                break;
        }
        return true;
    }

    /**
     * Each frame moves the view by progress times the remaining distance, where progress is
     * elapsed time over 400 ms capped at 1, so the last frame lands exactly on the target.
     */
    public class MoveAnimator implements Runnable {
        public final Handler handler;
        public float startX;
        public long startTime;
        public float endX;
        public float endY;

        public MoveAnimator() {
            this.handler = new Handler(Looper.getMainLooper());
        }

        private void start(float endX, float endY, float startX) {
            this.startTime = System.currentTimeMillis();
            this.endX = endX;
            this.endY = endY;
            this.startX = startX;
            this.handler.post(this);
        }

        @Override
        public final void run() {
            // Steps only while the root view has a parent; otherwise it returns without
            // re-posting, which ends the animation.
            if (getRootView() != null && getRootView().getParent() != null) {
                float progress = Math.min(1f, (System.currentTimeMillis() - this.startTime) / 400.0f);
                float dx = (this.endX - getX()) * progress;
                float dy = (this.endY - getY()) * progress;
                setX(getX() + dx);
                setY(getY() + dy);
                if (progress < 1.0f) {
                    this.handler.post(this);
                } else if ((isLeft && startX > 5) || (!isLeft && startX < (maxX-5))) {
                    // we're done
                    // make it semi-transparent
                    if (getChildCount() != 0 && getAlpha() != 0.4f) {
                        setAlpha(0.4f);
                    }
                }
            }
        }

        /**
         * Drops pending frames, leaving the view where the last frame put it.
         */
        public void stop() {
            handler.removeCallbacks(this);
        }
    }
}
