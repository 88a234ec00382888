package com.jalvovio.im.voice.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.manager.IMManager;

/**
 * 名称：语音通话的状态栏通知（来电、通话中、权限提示），id 见 IMConstant.IM_NOTIFY_ID_*
 */
public class IMNotifyUtil {
    private static final String CHANNEL_ID = "IMVoice";
    private static volatile IMNotifyUtil instance = null;

    public static IMNotifyUtil getInstance() {
        if (instance == null) {
            synchronized (IMNotifyUtil.class) {
                if (instance == null) {
                    instance = new IMNotifyUtil();
                }
            }
        }
        return instance;
    }

    /**
     * @param notifyId   one of IMConstant.IM_NOTIFY_ID_*
     * @param autoCancel 1: removed when tapped; 0: stays while the call goes on
     */
    public void sendNotification(Context context, String title, String content, int icon, Intent intent, long notifyId, int autoCancel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, (int) notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(autoCancel == 1)
                .setOngoing(autoCancel == 0);
        manager.notify((int) notifyId, builder.build());
    }

    public void cancelIMNotify() {
        if (IMManager.application == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) IMManager.application.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(IMConstant.IM_NOTIFY_ID_STARTING_CALL);
        manager.cancel(IMConstant.IM_NOTIFY_ID_STARTING_GET_FLOAT_PERMISSION);
        manager.cancel(IMConstant.IM_NOTIFY_ID_VOICE_CHAT);
    }

    /**
     * 打开本应用的通知设置
     */
    public void setNotifyPermission() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, IMManager.application.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IMManager.application.startActivity(intent);
    }
}
