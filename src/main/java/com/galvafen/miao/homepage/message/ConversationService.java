/*
 * Keeps the conversation list in sync by polling the message API from a started service. A single
 * SyncConversationTask runnable is posted to a WeakHandler. Each run takes the newest known time,
 * requests conversations after it, and saves them. It then posts an EventUpdateConversationList,
 * shows a notification when the app is in the background, updates the launcher badge and
 * reschedules itself through startPollTask. EventSyncConversation forces an immediate run.
 * EventLogout cancels the pending run and the in-flight request and clears latestTime, which the
 * event handlers and the task share.
 */
package com.galvafen.miao.homepage.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galvafen.caltaren.base.ActivityLifeCycleManager;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ConversationList;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.common.EventLogout;
import com.galvafen.mini.event.conversation.EventSyncConversation;
import com.galvafen.mini.event.conversation.EventUpdateConversationList;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.ConversationDBUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 主界面消息Service
 */
public class ConversationService extends Service {

    /**
     * Preference key prefix; the current user id is appended so each account keeps its own sync
     * time.
     */
    private static final String KEY_LATEST_TIME = "KeyLatestTime";
    /**
     * Delay between polls while the app is in the background, 5000 ms; the foreground delay below
     * is 3000 ms.
     */
    private static final Long POLL_INTERVAL_BACK = 5 * 1000L;
    public static final Long POLL_INTERVAL_FOREGROUND = 3 * 1000L;
    private SyncConversationTask taskRunnable = new SyncConversationTask();
    /**
     * Zero means unknown; the task then takes the newest time from the database.
     */
    private long latestTime = 0; //最后一条消息记录的时间
    private WeakHandler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        handler = new WeakHandler();
        // Restores the last sync time stored for the current user, so polling resumes from it; 0
        // when nothing is stored.
        latestTime = PreWrapper.getLong(GlobalConfig.SP_NAME, KEY_LATEST_TIME + UserInfoManager.getInstance().userId(), 0L);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startPollTask();

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and restarts polling.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops the pending poll and the in-flight request so the task does not run after the
        // service is gone.
        taskRunnable.cancelRequest();
        handler.removeCallbacks(taskRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        stopForeground(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSyncConversation event) {
        // Removing first keeps a single pending run, so a forced sync replaces the scheduled one
        // instead of adding a second.
        handler.removeCallbacks(taskRunnable);
        handler.post(taskRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventLogout event) {
        taskRunnable.cancelRequest();
        handler.removeCallbacks(taskRunnable);
        // Resetting to 0 makes the next run adopt the database time; polling does not resume until
        // a sync event or another start command arrives.
        latestTime = 0;
    }

    public class SyncConversationTask implements Runnable {
        private final String TAG = SyncConversationTask.class.getName();

        private Disposable disposable;

        @Override
        public void run() {
            // A failed connectivity check counts as offline, so the task only reschedules.
            boolean connected = false;
            try {
                connected = NetWorkUtils.isNetworkConnected(BaseApp.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
                LogWrapper.e(TAG, "SyncConversationTask isNetworkConnected exception!!!" + e);
            }

            if (!connected) {
                LogWrapper.i(TAG, "SyncConversationTask network error!!!");
                // Offline runs still reschedule, so polling picks up again once the network
                // returns.
                startPollTask();
            } else {
                ConversationList.Request request = new ConversationList.Request();

                Long dbTime = ConversationDBUtils.findLatestConversionId();
                // Takes the database time when none is known or when it is newer. For example,
                // latestTime 100 and dbTime 150 gives 150, while dbTime 0 keeps 100; the chosen
                // value is then saved under the per-user key.
                if (latestTime == 0 || (dbTime != 0 && dbTime > latestTime)) {
                    latestTime = dbTime;
                    PreWrapper.putLong(GlobalConfig.SP_NAME, KEY_LATEST_TIME + UserInfoManager.getInstance().userId(), latestTime);
                }
                request.limitTime = latestTime;
                // Three callbacks: the first handles the response, the second saves its
                // conversations to the database, and the third logs a failure.
                disposable = Api.load(Api.api(IMessageApi.class).getMessageList(request.toMap()), response -> {
                            if (BaseResponse.checkContent(response)) {
                                List<ConversationInfo> content = response.getContent();
                                if (content != null && !content.isEmpty()) {
                                    EventBus.getDefault().post(new EventUpdateConversationList(content));
                                    // A notification is only added while the app is not in the
                                    // foreground.
                                    if (!ActivityLifeCycleManager.getInstance().isAppForeground()) {
                                        MessageNotiManager.getInstance().addNotification(content, ConversationDBUtils.totalUnReadCount());
                                    }
                                }
                            }
                            // The badge is refreshed from the database total after every response,
                            // even when no new conversations came back.
                            int size = ConversationDBUtils.totalUnReadCount();
                            LauncherBadgeUtils.showBadgerCount(size);
                            startPollTask();
                        }, data -> {
                            ConversationList.Response response = (ConversationList.Response) data;
                            if (BaseResponse.checkContent(response)) {
                                ConversationDBUtils.saveConversations(response.getContent(), null);
                            }
                        },
                        (status, info) -> {
                            LogWrapper.e(TAG, "SyncConversationTask fail>> " + info);
                            // Failures reschedule too, so one error does not stop polling.
                            startPollTask();
                        });
            }
        }

        /**
         * 取消请求
         */
        public void cancelRequest() {
            // Null until the first request has been made.
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }


    /**
     * 开始轮询任务
     */
    private void startPollTask() {
        // Clearing first keeps at most one pending run. The delay is chosen when the run is
        // scheduled: 3000 ms in the foreground, 5000 ms otherwise.
        handler.removeCallbacks(taskRunnable);
        boolean foreground = ActivityLifeCycleManager.getInstance().isAppForeground();
        handler.postDelayed(taskRunnable, foreground ? POLL_INTERVAL_FOREGROUND : POLL_INTERVAL_BACK);
    }

}
