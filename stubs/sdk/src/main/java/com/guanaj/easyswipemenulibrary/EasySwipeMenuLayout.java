// Stand-in for EasySwipeMenuLayout (com.github.anzaizai, not served), written as a plain
// ViewGroup: the first child is the content, filling the layout; the second child, if any, is the
// menu laid out at the content's right edge. Swiping left drags the content aside and opens the
// menu (when left swipe is allowed); swiping back, resetStatus() or touching another row closes
// it. Only one row is open at a time. The open row and its state are kept in the statics `r` and
// `s`, and each layout's Scroller in `p`: the R8-renamed names that the app's code reads.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class EasySwipeMenuLayout extends ViewGroup {
    public static EasySwipeMenuLayout r;
    public static State s;

    public Scroller p;
    private boolean canLeftSwipe = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        p = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) {
            resetStatus();
        }
    }

    private int menuWidth() {
        return getChildCount() > 1 && getChildAt(1).getVisibility() != GONE ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            LayoutParams lp = menu.getLayoutParams();
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int right, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            left += content.getMeasuredWidth();
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(left, top, left + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (r != null && r != this) {
                    r.resetStatus();
                }
                // a touch on the content of an open row closes it
                return getScrollX() > 0 && ev.getX() + getScrollX() < getWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canLeftSwipe) {
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    resetStatus();
                } else if (getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    resetStatus();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void open() {
        p.startScroll(getScrollX(), 0, menuWidth() - getScrollX(), 0);
        invalidate();
        r = this;
        s = State.LEFTOPEN;
    }

    /** Closes the menu of this row. */
    public void resetStatus() {
        if (getScrollX() != 0) {
            p.startScroll(getScrollX(), 0, -getScrollX(), 0);
            invalidate();
        }
        if (r == this) {
            r = null;
            s = null;
        }
    }

    @Override
    public void computeScroll() {
        if (p.computeScrollOffset()) {
            scrollTo(p.getCurrX(), p.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (r == this) {
            r = null;
            s = null;
        }
        super.onDetachedFromWindow();
    }
}
