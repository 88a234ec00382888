/*
 * Holds the app-wide state for voice calls and starts the Agora engine, the call service and
 * server-side call recovery. initVoice must run first: it stores the application context and the
 * shared window layout params in static fields that this class and FloatBtnManager read, and it
 * creates the RTC engine. isHaveVoiceChat drops the channel saved from the previous call, then
 * asks the server whether a call is waiting for the current user and opens IMVoiceActivity as the
 * called party if one is.
 */
package com.jalvovio.im.voice.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.handler.IMRtcEngineEventHandler;
import com.jalvovio.im.voice.service.IMService;
import com.galvafen.caltaren.base.AppUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.voiceCall.IsHaveVoiceChat;
import com.galvafen.mini.api.business.voiceCall.QuitChattingGroup;
import com.galvafen.mini.api.interfaces.IVoiceCallApi;
import com.galvafen.mini.user.UserInfoManager;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

/**
 * 名称：语音通话管理器
 */
public class IMManager {

    private static final String TAG = IMManager.class.getName();

    private static volatile IMManager instance = null;

    /**
     * Null until initVoice runs. Every other method here, and FloatBtnManager, dereference it.
     */
    public static Context          application = null;
    public static WindowManager.LayoutParams wmParams = null;
    public        RtcEngine                  mRtcEngine = null;

    public static IMManager getInstance() {
        if (null == instance) {
            synchronized (IMManager.class) {
                if (null == instance) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    public void initVoice(Application application, WindowManager.LayoutParams wmParams) {

        IMManager.application = application;
        IMManager.wmParams = wmParams;

        // Registers an ActivityManager for activity lifecycle callbacks. Other code calls
        // getStackTopActivity on ActivityManager.getInstance().
        application.registerActivityLifecycleCallbacks(new ActivityManager());

        initVoiceChatSDK();
    }

    private void initVoiceChatSDK() {

        String appId = AppUtils.getMetaData(BaseApp.getInstance(), IMConstant.KEY_AGORA_APPID);

        // If create throws, the exception is printed and mRtcEngine stays null, which also skips
        // the profile setup below.
        try {
            // Each engine gets a new IMRtcEngineEventHandler, so its 20-second timer belongs to
            // that engine alone.
            mRtcEngine = RtcEngine.create(application, appId, new IMRtcEngineEventHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置为通信场景 profile
        if (mRtcEngine != null) {
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
        }

    }

    public void startVoiceService() {
        Intent intent = new Intent(application, IMService.class);

        // From API 26, a background start needs startForegroundService, and the service must then
        // call startForeground soon after or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent);
        } else {
            application.startService(intent);
        }
    }

    public void isHaveVoiceChat() {

        // 将上一次记录的渠道号进行主动退出
        Long lastTimeChannel = PreWrapper.getLong(IMConstant.LAST_TIME_VOICE_CALLED_ID, IMConstant.LAST_TIME_VOICE_CALLED_ID, -1L);
        // -1L is the default used when no channel has been saved.
        if (lastTimeChannel != -1L) {
            QuitChattingGroup.Request request = new QuitChattingGroup.Request();
            request.channel = lastTimeChannel;
            // The leave request is sent without waiting for it to finish before the check below.
            // Failures are only logged, and the saved channel id is not cleared here.
            Api.load(null,
                    Api.api(IVoiceCallApi.class, request)
                            .cancelChannelLink(request),
                    null,
                    response -> {
                        // 普通任务成功回调
                        if (BaseResponse.checkContent(response)) {
                            LogWrapper.e(TAG, "send leave channel message to Server success");
                        }
                    },
                    response -> {
                    },
                    (status, message) -> {
                        LogWrapper.e(TAG, "send leave channel message to Server failed, and error message = " + message);
                    });
        }

        IsHaveVoiceChat.Request request = new IsHaveVoiceChat.Request();
        // The current user's id, as a string, is sent as the channel to query.
        request.channel = String.valueOf(UserInfoManager.getInstance().userId());
        Api.load(null,
                Api.api(IVoiceCallApi.class, request)
                        .isHaveVoiceChat(request.toMap()),
                null,
                response -> {
                    // 普通任务成功回调
                    if (BaseResponse.checkContent(response)) {
                        LogWrapper.e(TAG, "get isHaveVoiceChat result from Server Server success");
                        // A call is treated as waiting only when both the content and its generic
                        // notify are present. The group id becomes the called id and the sender
                        // becomes the caller, with IS_CALLED set to true.
                        if (response.getContent() != null && response.getContent().getGenericNotify() != null) {
                            Intent intent = new Intent(application, IMVoiceActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from
                            // the application context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, response.getContent().getGenericNotify().getGroupId());
                            intent.putExtra(IMConstant.KEY_CHAT_USER_ID_CALL, response.getContent().getGenericNotify().getfFromUserId());
                            intent.putExtra(IMConstant.IS_CALLED, true);
                            application.startActivity(intent);
                        }
                    }
                },
                response -> {
                },
                (status, message) -> {
                    LogWrapper.e(TAG, "get isHaveVoiceChat result from Server failed, and error message = " + message);
                });
    }

    public Long getVoiceChattingUserId(){

        // Returns -1 when no call has started. Otherwise returns the user id from
        // IMVoiceDataManager's user info.
        return IMController.isStartCall ? IMVoiceDataManager.getInstance().getUserInfo().getUserId() : Long.valueOf(-1L);
    }
}
