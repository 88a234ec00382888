/*
 * A started background service that listens on EventBus and opens the voice call screen when a
 * notification of type "rtacLink" arrives. onCreate registers with the bus, reads the current user
 * and starts a one-second logging timer. onDestroy must undo both the registration and the timer.
 */
package com.galvafen.miao.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallService extends Service {

    private SimpleUserInfo userInfo;
    private String TAG = "VoiceCallService";
    /**
     * Extra keys under which the sender's id and a true called flag are put on the launch intent.
     */
    private String IS_CALLED = "is_called";
    private String KEY_CHAT_USER_ID = "KeyChatUserId";
    private Handler handler;
    private Runnable runnable;
    public VoiceCallService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service supports only being started, not binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        userInfo = UserInfoManager.getInstance().userInfo();
        handler = new Handler();
        // The runnable posts itself again every 1000 ms until onDestroy removes it.
        runnable = new Runnable(){
            public void run() {
                LogWrapper.e(TAG, "timer task ");
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed service, and removing
        // the runnable breaks its self-reposting loop.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSubscribeNotification event) {
        LogWrapper.e(TAG, "onMessageEvent event = "+new Gson().toJson(event));
        // Event types other than "rtacLink" are only logged.
        if ("rtacLink".equals(event.type)){
            Intent intent = new Intent(this, VoiceCallActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
            // context rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_CHAT_USER_ID,event.fromUserId);
            intent.putExtra(IS_CALLED,true);
            startActivity(intent);
        }
    }

}
