/*
 * Polls the server for conversation changes on a repeating timer and fans the results out to the
 * local database, an event bus and system notifications. Callers start the loop with
 * startPollTask, and every run of SyncConversationTask schedules the next one, after a network
 * failure, a server error or a finished request alike. The field latestTime is shared between the
 * task and updateLatestTime. It is sent as the request's limitTime and saved in preferences under
 * a key that includes the user id. Call init before polling so a restarted app resumes from the
 * saved value instead of 0.
 */
package com.galvafen.miao.homepage.message;

import android.os.Handler;

import com.galvafen.caltaren.base.ActivityLifeCycleManager;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ConversationList;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.conversation.EventUpdateConversationList;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.ConversationDBUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ConversationPollingManager {

    /**
     * The poll delay is 5 minutes while the app is in the background and 3 minutes in the
     * foreground. The choice is made each time a run is scheduled.
     */
    private static final Long POLL_INTERVAL_BACK = 5 * 60 * 1000L;
    public static final Long POLL_INTERVAL_FOREGROUND = 3 * 60 * 1000L;

    /**
     * 0 means no time is known yet. In that state updateLatestTime adopts whatever id the database
     * returns.
     */
    private long latestTime = 0L;

    /**
     * A single runnable instance is used, so removeCallbacks(taskRunnable) clears every pending
     * run of it.
     */
    private SyncConversationTask taskRunnable = new SyncConversationTask();
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, which
     * happens on the first getInstance call. All runs execute on that thread.
     */
    private Handler handler = new Handler();

    public void init() {
        // 读取上次保存的时间
        latestTime = PreWrapper.getLong(GlobalConfig.SP_NAME, "KeyLatestTime" + UserInfoManager.getInstance().userId(), 0L);
    }

    /**
     * The holder class Sub creates the instance lazily and thread-safely on first access.
     */
    public static ConversationPollingManager getInstance() {
        return Sub.INSTANCE;
    }

    public void startPollTask(boolean atOnce) {
        // Removing the pending run first keeps at most one scheduled run, even when start is
        // called repeatedly.
        handler.removeCallbacks(taskRunnable);
        if (atOnce) {
            handler.post(taskRunnable);
        } else {
            boolean isAppForeground = ActivityLifeCycleManager.getInstance().isAppForeground();
            handler.postDelayed(taskRunnable, isAppForeground ? POLL_INTERVAL_FOREGROUND : POLL_INTERVAL_BACK);
        }
    }

    public void stopPollTask() {
        // Disposes the in-flight request as well as the pending run, so none of the request's
        // callbacks reschedule the loop.
        taskRunnable.cancelRequest();
        handler.removeCallbacks(taskRunnable);
    }

    public class SyncConversationTask implements Runnable {
        /**
         * Used as the log tag for this task's messages.
         */
        private final String TAG = SyncConversationTask.class.getName();
        /**
         * Holds the current request's subscription so cancelRequest can dispose it.
         */
        private Disposable disposable;

        @Override
        public void run() {
            boolean isConnected = false;
            try {
                // If the connectivity check throws, isConnected stays false and the run is treated
                // as offline.
                isConnected = NetWorkUtils.isNetworkConnected(BaseApp.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
                LogWrapper.e(TAG, "SyncConversationTask isNetworkConnected exception!!!" + e);
            }
            if (!isConnected) {
                LogWrapper.i(TAG, "SyncConversationTask network error!!!");
                // With no network, no request is made. The loop only waits one more interval and
                // tries again.
                ConversationPollingManager.this.startPollTask(false);
            } else {
                ConversationList.Request request = new ConversationList.Request();
                // Refreshes latestTime from the newest stored conversation id before building the
                // request. For example, a stored 100 with a database id of 150 sends limitTime
                // 150.
                latestTime = updateLatestTime();
                request.limitTime = latestTime;
                // Disposes any earlier request still pending, so only one request is in flight at
                // a time.
                cancelRequest();
                // Api.load takes three callbacks here. The first updates the UI and notifications
                // and reschedules, the second saves the content to the database and advances
                // latestTime, and the third logs the failure and reschedules.
                disposable = Api.load(Api.api(IMessageApi.class).talkListBurn(request.toMap()), listBaseResponse -> {
                            // 获取未读数
                            int lastTotalUnreadCount = ConversationDBUtils.totalUnReadCount();

                            if (BaseResponse.checkContent(listBaseResponse)) {
                                List<ConversationInfo> infoList = listBaseResponse.getContent();
                                if (infoList != null && !infoList.isEmpty()) {
                                    SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();

                                    //校验消息
                                    ConversationHelper.checkConversation(infoList);

                                    for (int i = 0; i < infoList.size(); i++) {
                                        // Only group-mode conversations get the extra group
                                        // handling. Other modes go straight to the event.
                                        if (Objects.equals(ConversationInfo.MODE_TYPE_GROUP, infoList.get(i).getModeType())) {
                                            //群聊消息处理逻辑
                                            ConversationHelper.dealWithGroupMessage(infoList.get(i), userInfo);
                                        }
                                    }
                                    EventBus.getDefault().post(new EventUpdateConversationList(infoList));

                                    //在通知栏显示新的未读消息
                                    if (!ActivityLifeCycleManager.getInstance().isAppForeground()) {
                                        MessageNotiManager.getInstance().addNotification(infoList, lastTotalUnreadCount);
                                    }
                                }
                            }
                            // Reschedules whether or not the response had content, which keeps the
                            // loop running.
                            ConversationPollingManager.this.startPollTask(false);
                        },
                        response -> {
                            // 存入数据库
                            if (BaseResponse.checkContent(response)) {
                                ConversationDBUtils.saveConversations(response.getContent(), null);
                                updateLatestTime();
                            }
                        },
                        (status, message) -> {
                            LogWrapper.e(TAG, "SyncConversationTask fail>> " + message);
                            // A failed request waits the normal interval before the next try. It
                            // does not retry at once.
                            ConversationPollingManager.this.startPollTask(false);
                        });
            }
        }

        /**
         * Safe to call when no request was ever made, because a null subscription is skipped.
         */
        public void cancelRequest() {
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    /**
     * Advances latestTime only forward. From 0 it takes any id. Otherwise it takes the id only if
     * the id is nonzero and larger, so 100 and id 90 stays 100. Each change is persisted under the
     * per-user key, and the current value is returned.
     */
    public long updateLatestTime() {
        Long id = ConversationDBUtils.findLatestConversionId();
        if (latestTime == 0 || (id != 0 && id > latestTime)) {
            latestTime = id;
            PreWrapper.putLong(GlobalConfig.SP_NAME, "KeyLatestTime" + UserInfoManager.getInstance().userId(), latestTime);
        }
        return latestTime;
    }

    private static final class Sub {
        private static final ConversationPollingManager INSTANCE = new ConversationPollingManager();
    }
}
