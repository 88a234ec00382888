/*
 * A ViewPager whose paging can be switched off by a flag or vetoed by the first registered
 * listener. It also stays able to intercept multi-touch gestures after a child has asked it not
 * to. onInterceptTouchEvent asks only the earliest listener when any are registered, and falls
 * back to the scrollable flag otherwise. onTouchEvent swallows events without paging when the flag
 * is off. dispatchTouchEvent uses the recorded disallow state to lift the child's request around
 * each multi-pointer dispatch.
 */
package com.galvafen.caltaren.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galvafen.caltaren.base.wrapper.LogWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomViewPager extends ViewPager {
    private static final String TAG = "CustomViewPager";
    /**
     * Order matters: only the element at index 0 is ever asked. ArrayList.add does not check for
     * duplicates, so one listener can be registered twice.
     */
    private final ArrayList<PagerScrollListener> mOnTouchListeners = new ArrayList<PagerScrollListener>(
            10);
    private boolean mScrollable = true;
    private boolean mIsDisallowIntercept = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            Iterator<PagerScrollListener> iterator = mOnTouchListeners.iterator();
            // While any listener is registered, mScrollable is not consulted here, so a listener
            // returning false lets the pager intercept even if paging was switched off.
            if (iterator.hasNext()) {
                // 只询问第一个监听器，它拦截时就不需要默认的处理了
                PagerScrollListener listener = iterator.next();
                if (!listener.scrollTo()) {
                    result = super.onInterceptTouchEvent(ev);
                }
            } else if (mScrollable) {
                result = super.onInterceptTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            LogWrapper.e(TAG, "got IllegalArgumentException in CustomViewPager onInterceptTouchEvent", e);
        }

        return result;
    }

    /**
     * 记录子view是否请求父容器不拦截事件
     *
     * @param disallowIntercept {@code true} to disallow ancestor views from
     *                          intercepting touch events
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * 多点触控且子view已请求不拦截时，分发期间临时允许拦截，分发后恢复
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            // This calls the override above, so mIsDisallowIntercept is briefly false and is set
            // back to true once the superclass dispatch returns.
            requestDisallowInterceptTouchEvent(false);
            handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
        } else {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    public void registerPagerScrollListener(PagerScrollListener myOnTouchListener) {
        mOnTouchListeners.add(myOnTouchListener);
    }

    public void unregisterPagerScrollListener(PagerScrollListener myOnTouchListener) {
        // Removes only the first occurrence, so a listener added twice stays registered once.
        mOnTouchListeners.remove(myOnTouchListener);
    }

    public void setScrollable(boolean mScrollable) {
        this.mScrollable = mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true when paging is off consumes the event without scrolling, so it is not
        // passed back up to the parent.
        return mScrollable ? super.onTouchEvent(ev) : true;
    }


    public interface PagerScrollListener {
        /**
         * @return 如果子view 不想让pager滑动，返回true，否则返回false
         */
        public boolean scrollTo();
    }

}
