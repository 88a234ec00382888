// Stand-in for Tencent TPNS push (not served): there is no push service here, so registering,
// binding accounts and tags fail at once with that error and no push ever arrives. Notifications
// the app cancels are cancelled.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

public class XGPushManager {
    public static final int ERROR_NO_SERVICE = -502;

    private static void fail(XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail("", ERROR_NO_SERVICE, "push service not available");
        }
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        fail(callback);
    }

    public static void unregisterPush(Context context) {
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        fail(callback);
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        fail(callback);
    }

    public static void appendAccount(Context context, String account, XGIOperateCallback callback) {
        fail(callback);
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        fail(callback);
    }

    public static void setTag(Context context, String tag) {
    }

    public static void addTags(Context context, String operateName, Set<String> tags) {
    }

    public static void deleteTags(Context context, String operateName, Set<String> tags) {
    }

    public static void cleanTags(Context context, String operateName) {
    }

    public static void setPushNotificationBuilder(Context context, int index, XGPushNotificationBuilder builder) {
    }

    public static long addLocalNotification(Context context, XGLocalMessage message) {
        return -1;
    }

    public static boolean isNotificationOpened(Context context) {
        return false;
    }

    public static void cancelNotifaction(Context context, int notifyId) {
        NotificationManagerCompat.from(context).cancel(notifyId);
    }

    public static void cancelAllNotifaction(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
