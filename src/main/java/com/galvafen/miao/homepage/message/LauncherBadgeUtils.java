package com.galvafen.miao.homepage.message;

import com.galvafen.caltaren.base.BaseApp;
import com.tencent.android.tpush.XGPushConfig;

/**
 * 桌面图标角标：未读数交给推送 SDK 设置
 */
public class LauncherBadgeUtils {
    public static void showBadgerCount(int count) {
        XGPushConfig.setBadgeNum(BaseApp.getInstance(), count);
    }
}
