package com.galvafen.miao.chat;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * 聊天页状态栏：白底深色图标
 */
public class SetStatusBarUtil {
    public static void setBgColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
