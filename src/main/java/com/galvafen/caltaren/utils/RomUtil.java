package com.galvafen.caltaren.utils;

import android.os.Build;

/**
 * 手机厂商系统的判断
 */
public class RomUtil {
    public static boolean isMiui() {
        return is("xiaomi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme") || is("meizu");
    }

    private static boolean is(String manufacturer) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(manufacturer);
    }
}
