/*
 * Turns polled conversations into system notifications and offers helpers to build and cancel
 * notifications. addNotification filters each conversation, picks the screen a tap opens, builds
 * the title, and hands off to sendNotification. sendNotification posts under an id derived from
 * the session or group, so a newer message replaces the older notification for the same
 * conversation. clearNotification takes the same id to remove it.
 */
package com.galvafen.miao.homepage.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.galvafen.miao.home.MainActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatActivity;
import com.galvafen.miao.chat.group.GroupChatActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("deprecation")
public class MessageNotiManager {

    public static MessageNotiManager getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * lastTotalUnreadCount is accepted but not read in this method.
     */
    public void addNotification(List<ConversationInfo> infoList, int lastTotalUnreadCount) {
        if (infoList != null && !infoList.isEmpty()) {
            for (ConversationInfo info : infoList) {
                //不需要给自己发通知
                SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
                // Skips conversations whose sender is the logged-in user, so your own messages
                // never raise a notification.
                if (userInfo != null && userInfo.getUserId() != null && info.getFromUserId() != null
                        && Objects.equals(userInfo.getUserId(), info.getFromUserId())) {
                    continue;
                }
                //开启了免打扰不需要给群发通知
                if (info.getGroupNotNotice() != null && Objects.equals(1, info.getGroupNotNotice())) {
                    continue;
                }
                // The notification id defaults to the session id, with 0 when absent. Group
                // conversations replace it with the group id below.
                long rsUserId = info.getSessionId() == null ? 0L : info.getSessionId();
                //点击通知需要做的操作
                Intent intent = null;
                // The mode decides the tap target. Happy mode opens MainActivity, group mode opens
                // GroupChatActivity with group extras, and every other mode opens ChatActivity.
                if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_HAPPY)) {
                    intent = new Intent(BaseApp.getInstance(), MainActivity.class);
                } else if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_GROUP)) {
                    //群聊
                    rsUserId = info.getGroupId() == null ? 0L : info.getGroupId();
                    intent = new Intent(BaseApp.getInstance(), GroupChatActivity.class);
                    intent.putExtra("KeyGroupChatGroupId", info.getGroupId());
                    intent.putExtra("KeyWorkEndTime", info.getEndTime());
                    intent.putExtra("KeyGroupMasterId", info.getMasterId());
                } else {
                    //单聊或者客服
                    intent = new Intent(BaseApp.getInstance(), ChatActivity.class);
                    intent.putExtra("KeyChatUserId", info.getFromUserId());
                    intent.putExtra("KeyChatSessionId", info.getSessionId());
                    // Work-related extras are added only for a positive work id.
                    if (info.getWorkId() != null && info.getWorkId() > 0) {
                        intent.putExtra("KeyChatWorkId", info.getWorkId());
                        intent.putExtra("KeyWorkEndTime", info.getEndTime());
                        intent.putExtra("KeyWorkPushType", 2);
                    }
                }
                //是否展示新消息的条数
                String userName = info.getFromUserNickName();
                if (TextUtils.isEmpty(userName)) {
                    // An empty nickname falls back to a string resource. Group mode then replaces
                    // the name entirely with the group name.
                    userName = RWrapper.getString(R.string.happy_solve_nick);
                }
                if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_GROUP)) {
                    userName = info.getGroupName();
                }
                int unreadCount = info.getUnReadCount() == null ? 0 : info.getUnReadCount();
                if (unreadCount > 0) {
                    // With unread messages the title becomes the message_new_unread string
                    // formatted with the name and the count.
                    userName = RWrapper.getString(R.string.message_new_unread, userName, unreadCount);
                }
                // The message content is used both as ticker and as body text.
                sendNotification(BaseApp.getInstance(), info.getContent(), userName, info.getContent(),
                        R.mipmap.ic_launcher, intent, rsUserId, unreadCount);
            }
        }
    }

    /**
     * Builds and posts one notification. notifyId is cast to int, which keeps its low 32 bits. The
     * result serves as the PendingIntent request code and the notification id, so reposting with
     * the same id replaces the earlier notification, and FLAG_UPDATE_CURRENT refreshes the intent
     * extras.
     */
    public static void sendNotification(Context context, String ticker, String title, String content,
                                        int iconRes, Intent intent, long notifyId, int unreadCount) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            String id = "xiaomi";
            String name = "xiaomi";
            // Notification channels exist only from Android O. Older versions ignore the channel
            // id given to the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The later setDefaults(~0) replaces the sound-and-vibrate value, so every default
            // flag is set on the result. setGroup uses the id, giving each conversation its own
            // group.
            Notification notification = builder.setSmallIcon(iconRes)
                    .setContentText(content)
                    .setTicker(ticker)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setNumber(unreadCount)
                    .setGroup(String.valueOf(notifyId))
                    .setDefaults(~0)
                    .build();

            //小米设备通过反射设置消息数量
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                // On devices whose manufacturer string matches, reflection reaches a vendor field
                // to set the badge count. Any failure is only printed, and the notification is
                // still posted.
                try {
                    Field field = notification.getClass().getDeclaredField("extraNotification");
                    Object extraNotification = field.get(notification);
                    Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                    method.invoke(extraNotification, unreadCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            manager.notify((int) notifyId, notification);
        }
    }

    @NonNull
    public static Notification createEmptyNotification(Context context, int id) {
        // Passes empty texts, icon 0 and no intent, so createNotification sets only the common
        // flags.
        return createNotification(context, "", "", "", 0, null, id);
    }

    /**
     * Unlike sendNotification, this method only builds the notification and never posts it. Each
     * text, the icon and the tap intent are applied only when present. With no NotificationManager
     * it returns a bare Notification.
     */
    @NonNull
    public static Notification createNotification(Context context, String ticker, String title, String content,
                                                  int iconRes, Intent intent, int requestCode) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (manager == null) {
            notification = new Notification();
        } else {
            String id = "xiaomi";
            String name = "xiaomi";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);
            //channelId保持与Channel的ID一致就好
            builder.setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDefaults(~0);
            if (!TextUtils.isEmpty(content)) {
                builder.setContentText(content);
            }
            if (!TextUtils.isEmpty(ticker)) {
                builder.setTicker(ticker);
            }
            if (!TextUtils.isEmpty(title)) {
                builder.setContentTitle(title);
            }
            if (iconRes != 0) {
                builder.setSmallIcon(iconRes);//必须设置图标，否则会报异常.
            }
            if (intent != null) {
                PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
            }
            notification = builder.build();
        }
        return notification;
    }

    public static void clearAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * notifyId must match the int used when posting, which is the session or group id cast to int.
     */
    public static void clearNotification(Context context, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }

    private static final class Sub {
        private static final MessageNotiManager INSTANCE = new MessageNotiManager();
    }
}
