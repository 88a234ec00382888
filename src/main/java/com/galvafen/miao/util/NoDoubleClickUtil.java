/*
 * Debounces clicks with one shared timestamp: isDoubleClick returns true when called within 500 ms
 * of the previous call.
 */
package com.galvafen.miao.util;

public class NoDoubleClickUtil {


    private static final int SPACE_TIME = 500;

    private static long lastClickTime;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick = false;
        } else {
            isClick = true;
        }

        // The time is stored on every call, even a rejected one, so taps 400 ms apart keep
        // returning true.
        lastClickTime = currentTime;
        return isClick;

    }

}
