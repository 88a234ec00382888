package com.galvafen.caltaren.widget.keyboard;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/**
 * 状态栏文字颜色
 */
public class StatusBarUtils {
    /**
     * @param dark true为深色的状态栏文字
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(dark);
    }
}
