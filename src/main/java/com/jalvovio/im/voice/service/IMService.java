/*
 * A started, unbound service that ends voice calls. It listens on the main thread for
 * IMVoiceEndCallEb events and registers the network-change receiver on create and unregisters it
 * on destroy. For each event it first does a type-specific step, a toast and/or a controller call,
 * and then always runs the same teardown: leave the channel, finish the call activity, hide the
 * floating button, stop the ringtone, cancel the notification and clear the call data. On Android
 * 8.0 and later each start briefly promotes the service to the foreground.
 */
package com.jalvovio.im.voice.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.jalvovio.im.R;
import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.eventbus.IMVoiceEndCallEb;
import com.jalvovio.im.voice.manager.ActivityManager;
import com.jalvovio.im.voice.manager.FloatBtnManager;
import com.jalvovio.im.voice.manager.IMVoiceDataManager;
import com.jalvovio.im.voice.notify.IMNotifyUtil;
import com.jalvovio.im.voice.receiver.NetWorkChangReceiver;
import com.jalvovio.im.voice.util.VoiceRingtoneUtil;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMService extends Service {

    private static final String TAG = IMService.class.getName();
    /**
     * Notification ID used only for the short foreground promotion.
     */
    private final int NOTIFY_ID = 2;
    private final String CHANNEL_ID = "IMService";
    private final String CHANNEL_NAME = "Service";

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "IMService onCreate。");
        // Registering here means end-call events are delivered for as long as the service lives,
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        NetWorkChangReceiver.getInstance().registerNetChangeReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "IMService onStartCommand。");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0系统适配
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose ID already exists with the same values does nothing, so
            // repeated starts do not duplicate it.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).build();
            // Promotes the service with an empty notification, and the delayed
            // stopForeground(true) removes that notification after 1000 ms while the service keeps
            // running.
            startForeground(NOTIFY_ID, notification);
            // onStartCommand runs on the main thread, so this Handler posts the removal to the
            // main looper.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopForeground(true);
                }
            }, 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering both the subscriber and the receiver stops events from reaching a
        // destroyed service.
        EventBus.getDefault().unregister(this);
        NetWorkChangReceiver.getInstance().unregisterNetChangeReceiver(this);
    }

    /**
     * MAIN thread mode lets the toasts and activity.finish below run on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IMVoiceEndCallEb msgEb) {
        // Read once here; it may already be null, so each branch that uses it checks first.
        IMController imController = IMVoiceDataManager.getInstance().getImController();
        switch (msgEb.msgType){
            case IMVoiceEndCallEb.CALL_MORE_THAN_20_SECONDS:
                if (imController!=null){
                    ToastWrapper.showToast(R.string.the_other_is_cancel_myself);
                    // This branch shows a toast and disconnects only when a controller exists.
                    imController.longTermDisconnect();
                }
                break;
            //1：呼叫方取消
            case IMVoiceEndCallEb.CALL_NO_CONNECT_CANCEL:
            // Logout and ban share the cancel-link handling of a caller cancelling before
            // connection.
            case IMVoiceEndCallEb.CALL_OR_CALLED_LOGOUT:
            case IMVoiceEndCallEb.CALL_OR_CALLED_BANNED:
                if (imController != null) {
                    imController.cancelChannelLink();
                }
                break;
            // This branch only shows a toast, and the call ends through the common teardown below.
            case IMVoiceEndCallEb.CALL_OR_CALLED_SW_OFFLINE:
                ToastWrapper.showToast(R.string.the_other_is_cancel_myself);
                break;
            case IMVoiceEndCallEb.CALL_OR_CALLED_NET_DISCONNECT:
                if (imController != null) {
                    imController.cancelChannelLink();
                }
                break;
            case 5:
                ToastWrapper.showToast(R.string.the_other_is_cancel);
                break;
            // Reject and remote release only show a toast before the common teardown.
            case IMVoiceEndCallEb.CALL_CALLED_REJECT:
                ToastWrapper.showToast(R.string.the_other_is_reject);
                break;
            case IMVoiceEndCallEb.CALL_OR_CALLED_RELEASE_OTHER:
                ToastWrapper.showToast(R.string.the_other_is_release);
                break;
            //8：正在通话中的，退出房间，挂断
            case IMVoiceEndCallEb.CALL_RELEASE:
                // A connected call is ended by releasing the link.
                if (imController != null) {
                    imController.releaseChannelLink();
                }
                break;
            case IMVoiceEndCallEb.CALL_REJECT:
                // An incoming call that is declined is ended by rejecting the link.
                if (imController != null) {
                    imController.rejectChannelLink();
                }
                break;
            //10:对方占线
            case IMVoiceEndCallEb.CALLED_BUSY:
                ToastWrapper.showToast(R.string.the_other_is_busy);
                break;
            default:
                break;
        }
        // The steps from here run for every event type, including unrecognised ones, so any
        // IMVoiceEndCallEb ends the call.
        if (imController!=null){
            imController.leaveChannel();
        }
        // The call screen is finished only if ActivityManager still has it.
        Activity activity = ActivityManager.getInstance().getAppointActivity(IMVoiceActivity.class);
        if (activity!=null){
            activity.finish();
        }
        FloatBtnManager.getInstance().hideFloatBtn();
        VoiceRingtoneUtil.getInstance().stopPlay();
        IMNotifyUtil.getInstance().cancelIMNotify();
        // Runs last; it nulls the stored controller, stops the call timer and clears isStartCall,
        // so the next call starts from zero.
        IMVoiceDataManager.getInstance().clearData();
    }
}
