package com.galvafen.caltaren.base;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用前后台状态
 */
public class ActivityLifeCycleManager {

    public static ActivityLifeCycleManager getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * 应用进程是否在前台
     */
    public boolean isAppForeground() {
        Context app = BaseApp.getInstance();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(app.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    private static final class Sub {
        private static final ActivityLifeCycleManager INSTANCE = new ActivityLifeCycleManager();
    }
}
