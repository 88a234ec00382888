// Stand-in for Tencent TPNS push configuration (not served): it keeps the settings; with no push
// service there is no token. The app badge count is kept here.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    private static boolean debug;
    private static boolean otherPush;
    private static int badgeNum;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void setHuaweiDebug(boolean enable) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }

    public static void setOppoPushAppId(Context context, String appId) {
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
    }

    public static void setMiPushAppId(Context context, String appId) {
    }

    public static void setMiPushAppKey(Context context, String appKey) {
    }

    public static String getToken(Context context) {
        return null;
    }

    public static void setBadgeNum(Context context, int num) {
        badgeNum = num;
    }

    public static void resetBadgeNum(Context context) {
        badgeNum = 0;
    }
}
