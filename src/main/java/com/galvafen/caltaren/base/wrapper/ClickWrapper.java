/*
 * Throttles clicks app-wide with one static timestamp shared by every view, so a tap on one view
 * can block a tap on another within 500 ms. A view tagged under R.id.clickwrapper always passes
 * but still updates the timestamp.
 */
package com.galvafen.caltaren.base.wrapper;

import android.view.View;

import com.galvafen.caltaren.base.R;

/**
 * 快速点击限制
 * @desc 默认设置 ViewHolder.getContentView().setTag(R.id.clickwrapper,Boolean.TRUE); 则无点击限制
 */

public class ClickWrapper {
    private static final long SHAKE_TIME = 500L;
    private static long lastClickTime = -1;

    /**
     * 重复点击屏蔽
     * 屏蔽500毫秒内的重复点击
     *
     * @param boostView 加速View
     * */
    public static boolean canClick(View boostView) {
        boolean result = true;
        long currTime = System.currentTimeMillis();

        if (boostView != null) {
            Object tag = boostView.getTag(R.id.clickwrapper);
            if (tag != null) {
                lastClickTime = currTime;
                return result;
            }
        }

        // Every check, passing or blocked, resets the timestamp. Clicks at 0, 300 and 700 ms give
        // pass, block, block, because 700 - 300 = 400 is still within the window.
        if (currTime - lastClickTime > SHAKE_TIME) {
            lastClickTime = currTime;
        } else {
            lastClickTime = currTime;
            LogWrapper.i(ClickWrapper.class.getSimpleName(), "屏蔽一次快速点击");
            result = false;
        }

        return result;
    }
}
