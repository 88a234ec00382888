/*
 * Wraps an Agora RtcEngine for voice calls. It creates and destroys the engine, joins, switches
 * and leaves channels, runs last-mile network probes, and controls audio muting, routing and
 * volume. initRtcEngine must run first, because it creates the engine, the event handler and the
 * EngineConfig. That config holds the token, uid, group id, mic state and single-chat start time,
 * and joinChannel reads its token and uid from it. Most engine calls are skipped, or return -1,
 * when no engine exists. Listeners and network-quality queries are delegated to the event handler.
 */
package com.galvafen.miao.chat.group;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.galvafen.caltaren.base.AppUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.internal.LastmileProbeConfig;

import java.util.Arrays;
import java.util.List;

public class VoiceCallController {
    /**
     * Manifest meta-data key read in initRtcEngine; an empty or absent value means no engine is
     * created.
     */
    private static final String KEY_AGORA_APPID = "AgoraAppId";

    private String TAG = getClass().getSimpleName();

    /**
     * Returned as-is by getNetConnList; Arrays.asList gives a fixed-size list, so callers cannot
     * add or remove entries.
     */
    private List<Integer> netConnList = Arrays.asList(1, 2, 3, 4);
    private Application context;
    private RtcEngine mRtcEngine;
    private MyEngineEventHandler mRtcEventHandler;
    private EngineConfig engineConfig;

    public VoiceCallController(Application context) {
        this.context = context;
    }

    /**
     * 初始化声网
     */
    public RtcEngine initRtcEngine() {
        try {
            // With an empty key, mRtcEngine and mRtcEventHandler keep their previous values (null
            // on a first call), yet engineConfig below is still created, so the config setters
            // work without an engine.
            String key = AppUtils.getMetaData(BaseApp.getInstance(), KEY_AGORA_APPID);
            if (!TextUtils.isEmpty(key)) {
                mRtcEventHandler = new MyEngineEventHandler();
                mRtcEngine = RtcEngine.create(context, key, mRtcEventHandler);
                mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);

                //设置扬声器
                mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);

                //启动声音检测回调
                mRtcEngine.enableAudioVolumeIndication(200, 3, true);
            }
        } catch (Exception e) {
            // Any SDK failure during setup is rethrown unchecked, with the full stack trace in the
            // message, so callers are not forced to catch it.
            throw new RuntimeException("声网sdk error" + Log.getStackTraceString(e));
        }
        // A new EngineConfig on every call drops any token, uid or group id set earlier, so set
        // them after initialising.
        engineConfig = new EngineConfig();
        return mRtcEngine;
    }

    public RtcEngine getmRtcEngine() {
        return mRtcEngine;
    }

    public void setmRtcEngine(RtcEngine mRtcEngine) {
        this.mRtcEngine = mRtcEngine;
    }


    /**
     * 声网质量检测
     */
    public void startTestNetWork() {
        LastmileProbeConfig config = new LastmileProbeConfig();
        config.probeUplink = true; // 测试上行网络
        config.probeDownlink = true; // 测试下行网络
        config.expectedUplinkBitrate = 5000; // 预期上行码率(bps)
        config.expectedDownlinkBitrate = 5000; // 预期下行码率(bps)
        // Probe results arrive through the engine's event handler, not as a return value; this
        // call needs initRtcEngine to have created an engine.
        mRtcEngine.startLastmileProbeTest(config);
    }

    /**
     * 销毁网络检测
     */
    public void endTestWork(AGEventHandler handler) {
        if (mRtcEngine != null) {
            //停止网络检测
            mRtcEngine.stopLastmileProbeTest();
        }
    }

    /**
     * 加入频道
     */
    public void joinChannel(String groupID) {
        joinChannel(groupID, null);
    }

    /**
     * 加入频道
     */
    public void joinChannel(String groupID, String optionalInfo) {
        String token = engineConfig.getToken();
        // The uid must be a numeric string. It is parsed before the token check, so a missing or
        // non-numeric uid throws even when the join would be skipped.
        int uid = Integer.parseInt(engineConfig.getUid());
        // Without a token or an engine, the join is silently skipped; the SDK return code is only
        // logged.
        if (!TextUtils.isEmpty(token) && mRtcEngine != null) {
            mRtcEngine.setAudioProfile(3, 3);
            int res = mRtcEngine.joinChannel(token, groupID, "", uid);
            LogWrapper.d(TAG, "joinChannel i = " + res);
        }
    }

    /**
     * 切换频道
     */
    public void switchChannel(String groupID) {
        if (mRtcEngine != null) {
            int i = mRtcEngine.switchChannel(getToken(), groupID);
            LogWrapper.d(TAG, "switchChannel i = " + i);
        }
    }

    /**
     * 离开频道
     */
    public void leaveChannel() {
        if (mRtcEngine != null) {
            int i = mRtcEngine.leaveChannel();
            LogWrapper.d(TAG, "leaveChannel i = " + i);
        }
    }

    public void reNewToken() {
        if (mRtcEngine != null) {
            // Hands the engine whatever token is currently in engineConfig, so setToken must be
            // called with the new token first.
            int i = mRtcEngine.renewToken(engineConfig.getToken());
            LogWrapper.d(TAG, "reNewToken i = " + i);
        }
    }

    public void getConnectionState() {
        if (mRtcEngine != null) {
            int i = mRtcEngine.getConnectionState();
            LogWrapper.d(TAG, "getConnectionState i = " + i);
        }
    }

    /**
     * 销毁声网服务
     */
    public void destroyRtcEngine() {
        if (mRtcEngine != null) {
            //销毁服务
            RtcEngine.destroy();
            LogWrapper.d(TAG, "destroyRtcEngine");
        }
    }

    /**
     * 本地静音
     */
    public int localSilence(boolean mute) {
        if (mRtcEngine != null) {
            // The flag is inverted: mute=true disables local audio capture. Like the other
            // int-returning audio methods below, this returns -1 when no engine exists.
            return mRtcEngine.enableLocalAudio(!mute);
        }
        return -1;
    }

    /**
     * 音频路由
     */
    public int setSpeakerRoute(boolean isSpeaker) {
        if (mRtcEngine != null) {
            // Turns the speakerphone on or off according to isSpeaker.
            return mRtcEngine.setEnableSpeakerphone(isSpeaker);
        }
        return -1;
    }

    /*
     * 取消/恢复所有用户的流
     * */
    public int muteAllRemoteAudioStreams(boolean ismuted) {
        if (mRtcEngine != null) {
            return mRtcEngine.muteAllRemoteAudioStreams(ismuted);
        }
        return -1;
    }

    /*
     * 取消/恢复本地音频流的发送
     * */
    public int muteLocalAudioStream(boolean ismuted) {
        if (mRtcEngine != null) {
            return mRtcEngine.muteLocalAudioStream(ismuted);
        }
        return -1;

    }

    /**
     * 设置自己的音量大小
     */
    public void setLocalUserVolume(int progress) {
        // mRtcEngine is used here without a check, so an engine must already exist; both playout
        // volumes get the same value.
        mRtcEngine.adjustAudioMixingPlayoutVolume(progress);
        mRtcEngine.adjustPlaybackSignalVolume(progress);
    }

    /*
     * 调节本地麦克风的采集音量
     * */
    public void adjustRecordingSignalVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustRecordingSignalVolume(volume);
        }
    }

    public void setToken(String token) {
        engineConfig.setToken(token);
    }

    public String getToken() {
        return engineConfig.getToken();
    }

    public void setGroupId(String channel) {
        engineConfig.setGroupId(channel);
    }

    public String getGroupId() {
        return engineConfig.getGroupId();
    }

    public void updateGroupId(String groupId) {
        // Acts as a toggle. Passing the current group id clears it to null, which ends the state
        // reported by isChatting; any other id replaces it. For example, with group id "42",
        // updateGroupId("42") leaves null and isChatting() becomes false.
        if (TextUtils.equals(groupId, engineConfig.getGroupId())) {
            engineConfig.setGroupId(null);
        } else {
            engineConfig.setGroupId(groupId);
        }
    }

    public void setUid(String uid) {
        engineConfig.setUid(uid);
    }

    public String getUid() {
        return engineConfig.getUid();
    }

    public void setMicState(int state) {
        engineConfig.setMicState(state);
    }

    public int getMicState() {
        return engineConfig.getMicState();
    }

    /**
     * 记录单聊开启时间
     */
    public void setSingleChatStartTime(long startTime) {
        // These two are the only config accessors that tolerate a missing config;
        // getSingleChatStartTime returns -1 before initRtcEngine has run.
        if (engineConfig != null) {
            engineConfig.setSingleChatStartTime(startTime);
        }
    }

    public long getSingleChatStartTime() {
        if (engineConfig != null) {
            return engineConfig.getSingleChatStartTime();
        }
        return -1;
    }

    public void addEventHandler(AGEventHandler handler) {
        // mRtcEventHandler exists only after initRtcEngine found a non-empty app id, and the
        // handler delegates below depend on that.
        mRtcEventHandler.addEventHandler(handler);
    }

    public void removeEventHandler(AGEventHandler handler) {
        mRtcEventHandler.removeEventHandler(handler);
    }

    /**
     * 获取网络质量
     */
    public int getNetWorkQuality() {
        return mRtcEventHandler.getNetWorkQuality();
    }

    /**
     * 是否第一次网络检测
     */
    public boolean isFirstTestNetWork() {
        return mRtcEventHandler.isFirstTestNetWork();
    }

    /**
     * 设置是否为第一次网络监测
     */
    public void setFirstTestNetWork(boolean firstTestNetWork) {
        mRtcEventHandler.setFirstTestNetWork(firstTestNetWork);
    }

    public List<Integer> getNetConnList() {
        return netConnList;
    }

    /**
     * 是否处于频道状态
     */
    public boolean isChatting() {
        // Being in a channel is judged only from the stored group id, not from the engine's
        // connection state.
        return !TextUtils.isEmpty(engineConfig.getGroupId());
    }
}
