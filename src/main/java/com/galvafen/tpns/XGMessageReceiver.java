/*
 * Receives XG push SDK callbacks and turns those that carry a payload into handler dispatch
 * through PushOperateManager. For pass-through messages and shown notifications, the custom
 * content is parsed for a "type". A non-empty type is posted to the text handlers registered under
 * that keyword. Registration, tag and click callbacks only log, and the account and attribute
 * callbacks do nothing. When a notification is shown while the app is in the foreground, the
 * receiver also removes it from the status bar.
 */
package com.galvafen.tpns;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.galvafen.caltaren.base.ActivityLifeCycleManager;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

import java.util.Locale;

public class XGMessageReceiver extends XGPushBaseReceiver {

    private static String TAG = XGMessageReceiver.class.getName();

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // 注册返回的结果
        if (message != null) {
            String result = message.toString();
            LogWrapper.e(TAG, String.format(Locale.getDefault(), "onRegisterResult>> code: %d , result : %s", errorCode, result));
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // 注销的返回结果
        LogWrapper.e(TAG, String.format(Locale.getDefault(), "onUnregisterResult>> code: %d  ", errorCode));
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        // 标签设置的返回结果
        LogWrapper.e(TAG, String.format(Locale.getDefault(), "onSetTagResult>> code: %d , result : %s", errorCode, tagName));
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        // 删除标签的返回结果
        LogWrapper.e(TAG, String.format(Locale.getDefault(), "onDeleteTagResult>> code: %d , result : %s", errorCode, tagName));
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 透传消息返回结果
        if (message != null) {
            String result = message.toString();
            LogWrapper.e(TAG, String.format(Locale.getDefault(), "onTextMessage>> result : %s", result));
            // If the custom content is missing or is not JSON with a string "type", getType
            // returns an empty string and no handler is called.
            String customeStr = message.getCustomContent();
            /**type 为keyword对应当前的操作*/
            String type = PushOperateManager.getType(customeStr);
            LogWrapper.i(TAG, String.format("get message type >> %s ", type));
            if (!TextUtils.isEmpty(type)) {
                //根据type进行操作
                PushOperateManager.getInstance().operateTextByType(type, customeStr);
            }
        }
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        if (message != null) {
            // Only logged here. The click is acted on when the launched activity calls
            // PushOperateManager.onLaunchActivityCreate, which runs the notification handlers.
            String result = message.toString();
            LogWrapper.e(TAG, String.format(Locale.getDefault(), "onNotificationClickedResult >> result : %s", result));
        }
    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attrKey) {

    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attrKey) {

    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult message) {
        if (message != null) {
            String result = message.toString();
            LogWrapper.e(TAG, String.format(Locale.getDefault(), "onNotificationShowedResult >> result : %s", result));
            // Shown notifications are routed to the text handlers, not the notification handlers,
            // so a handler added with addTextOperate is what reacts to a notification appearing.
            String customeStr = message.getCustomContent();
            /**type 为keyword对应当前的操作*/
            String type = PushOperateManager.getType(customeStr);
            LogWrapper.e(TAG, String.format("get notification message type >> %s ", type));
            if (!TextUtils.isEmpty(type)) {
                //根据type进行操作
                PushOperateManager.getInstance().operateTextByType(type, customeStr);
            }
             /*当前应用处于前台，清除通知栏上的该通知*/
            if (ActivityLifeCycleManager.getInstance().isAppForeground()) {
                // Foreground state comes from ActivityLifeCycleManager. In the background the
                // notification stays on the status bar for the user to tap.
                clearNotification(context, message.getNotifactionId());
            }
        }
    }

    /**
     * 清除某条通知
     *
     * @param context
     * @param notifactionId
     */
    private void clearNotification(Context context, int notifactionId) {
        // The null check guards the system service lookup; when it is null, nothing is cancelled.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notifactionId);
        }
    }
}
