/*
 * Tells whether a navigation bar exists, whether it is shown rather than replaced by gestures, and
 * how tall it is. hasNavigationBar starts from the framework's config_showNavigationBar boolean
 * and lets the qemu.hw.mainkeys system property override it. isNavigationBarShowing builds on that
 * and, for two ROMs detected by RomUtil, reads their gesture settings. The height comes from the
 * framework's navigation_bar_height dimension.
 */
package com.galvafen.caltaren.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public class NavigationBarUtil {

    public NavigationBarUtil() {

    }

    // check has navigation bar
    public static boolean hasNavigationBar(Context context) {
        boolean hasBar = false;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Zero means the resource is not present; hasBar then stays false unless the property
        // below overrides it.
        if (resourceId > 0) {
            hasBar = resources.getBoolean(resourceId);
        }

        try {
            // SystemProperties is reached by reflection, and the receiver passed to invoke is
            // ignored because get is static; any failure is logged and the resource result kept.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", String.class);
            String mainKeys = (String) getMethod.invoke(systemProperties, "qemu.hw.mainkeys");
            // "1" gives no bar and "0" forces one; any other value, empty included, keeps the
            // resource result.
            if ("1".equals(mainKeys)) {
                hasBar = false;
            } else if ("0".equals(mainKeys)) {
                hasBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasBar;
    }

    /**
     * 获取全面屏开启手势的状态
     */
    public static boolean isNavigationBarShowing(Context context) {
        boolean show = false;
        if (hasNavigationBar(context)) {
            // Below API 17 Settings.Global cannot be read, so an existing bar always counts as
            // shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (RomUtil.isMiui()) {
                    //MIUI
                    show = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 0;
                } else if (RomUtil.isVivo()) {
                    //VIVO
                    show = Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0) != 0;
                } else {
                    show = true;
                }
            } else {
                show = true;
            }
        }
        return show;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Devices with a permanent menu key report 0 even when the dimension exists; the result is
        // in pixels and does not depend on whether the bar is currently shown.
        if (resourceId > 0 && !hasMenuKey) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
