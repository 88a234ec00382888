/*
 * Posts and removes local notifications through the system NotificationManager obtained from the
 * given context; each method does nothing when that service lookup returns null. The private
 * sender builds a notification that opens targetActivity when tapped and removes itself
 * afterwards, using the device's default vibration and sound.
 */
package com.galvafen.caltaren.base.wrapper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * 本地通知包装类
 */

public class LocalNotificationWrapper {

    private final static String TAG = "LocalNotificationWrapper";

    /**
     * 发送通知
     *
     * */
    private static void sendNotification(Context context,
                                         String tickerText,
                                         String contentTitle,
                                         String contentText,
                                         int smallIcon,
                                         Intent targetActivity,
                                         int notifyMsgId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);


            // notifyMsgId serves as both the PendingIntent request code and the notification id,
            // so each id keeps its own intent. Reusing an id replaces the posted notification, and
            // FLAG_UPDATE_CURRENT swaps in the new intent's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, notifyMsgId, targetActivity, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = builder.setSmallIcon(smallIcon)
                    .setContentText(contentText)
                    .setTicker(tickerText)
                    .setContentTitle(contentTitle)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)//点击后自动消失
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                    .build();
            notificationManager.notify(notifyMsgId, notification);
        }
    }

    /**
     * 清除所有通知
     * */
    public static void clearAllNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll removes only the notifications this app has posted, whatever ids they were
            // shown under.
            notificationManager.cancelAll();
        }
    }

    /**
     * 指定的唯一通知消除掉
     * */
    private static void clearNotification(Context context, int notifyId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Removes only the notification posted with the same id; an id that was never posted
            // leaves everything unchanged.
            notificationManager.cancel(notifyId);
        }
    }

}
