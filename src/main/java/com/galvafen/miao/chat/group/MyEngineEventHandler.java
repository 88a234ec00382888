/*
 * Relays Agora RTC engine callbacks to at most two listeners. A BeforeCallEventHandler gets
 * last-mile quality and probe results. A DuringCallEventHandler gets channel join and leave,
 * remote user join and offline, volume and connection-state events. Each slot holds one listener,
 * and a new registration replaces the old one. Every forwarding callback checks its slot for null,
 * so events that arrive before addEventHandler or after removeEventHandler are dropped. The latest
 * quality value is also cached for polling, and isFirstTestNetWork turns false on the first
 * quality report.
 */
package com.galvafen.miao.chat.group;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 监听声网的网络信息，监听是否进入视频通话界面
 */
public class MyEngineEventHandler extends IRtcEngineEventHandler {
    /**
     * The single in-call listener, filled and cleared only through addEventHandler and
     * removeEventHandler.
     */
    private DuringCallEventHandler duringCallEventHandler;
    private BeforeCallEventHandler beforeCallEventHandler;
    //声网检测网络等级
    private int netWorkQuality;
    private long time;

    /**
     * The two checks are independent rather than else-if, so a handler that implements both
     * interfaces fills both slots at once.
     */
    public void addEventHandler(AGEventHandler handler) {
        if (handler instanceof BeforeCallEventHandler) {
            this.beforeCallEventHandler = (BeforeCallEventHandler) handler;
        }
        if (handler instanceof DuringCallEventHandler) {
            this.duringCallEventHandler = (DuringCallEventHandler) handler;
        }
    }

    /**
     * Clears only the slots this handler fills, so a screen that leaves after a newer one
     * registered does not take the newer one's callbacks away.
     */
    public void removeEventHandler(AGEventHandler handler) {
        if (handler == this.beforeCallEventHandler) {
            this.beforeCallEventHandler = null;
        }
        if (handler == this.duringCallEventHandler) {
            this.duringCallEventHandler = null;
        }
    }


    private long startTime;

    /**
     * Baseline in milliseconds that onLastmileQuality subtracts from System.currentTimeMillis().
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 设置超时检测网络的参数
     */
    private long UNCONNECT_LIMITE_TIME = 5000;
    private long CONNECTING_LIMITE_TIME = 2000;
    private boolean isFirstTestNetWork = true;

    /**
     * 告知用户上行网络质量
     *
     * @param quality
     */
    @Override
    public void onLastmileQuality(int quality) {
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        this.time = elapsedTime;

        // Cached before forwarding, so getNetWorkQuality returns the latest report even when no
        // before-call listener is registered.
        this.netWorkQuality = quality;
        // Here the flag only goes from true to false; setFirstTestNetWork is the only way to set
        // it back to true.
        if (isFirstTestNetWork) {
            isFirstTestNetWork = false;
        }

        //监听声网上报的网络情况
        if (beforeCallEventHandler != null) {
            beforeCallEventHandler.onLastmileQuality(quality);
        }
    }

    /**
     * 网络质量探测报告
     *
     * @param result 网络检测结果
     */
    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        if (beforeCallEventHandler != null) {
            beforeCallEventHandler.onLastmileProbeResult(result);
        }
    }

    /**
     * The empty overrides from here on mean these engine events are ignored and not forwarded.
     */
    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (duringCallEventHandler != null) {
            duringCallEventHandler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (duringCallEventHandler != null) {
            // The elapsed argument is dropped; the in-call listener receives only the uid.
            duringCallEventHandler.onUserJoined(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (duringCallEventHandler != null) {
            duringCallEventHandler.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        if (duringCallEventHandler != null) {
            duringCallEventHandler.onLeaveChannel(stats);
        }
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onError(int err) {
    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        if (duringCallEventHandler != null) {
            duringCallEventHandler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    @Override
    public void onWarning(int warn) {
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
    }

    public int getNetWorkQuality() {
        return netWorkQuality;
    }

    public long getTime() {
        return time;
    }

    /**
     * 连接状态回调
     *
     * @param state  当前的网络状态值
     * @param reason 对应的变化信息码
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        if (duringCallEventHandler != null) {
            duringCallEventHandler.onConnectionStateChanged(state, reason);
        }
    }

    public boolean isFirstTestNetWork() {
        return isFirstTestNetWork;
    }

    /**
     * Sets the flag back to true so the next onLastmileQuality counts as the first report again.
     */
    public void setFirstTestNetWork(boolean firstTestNetWork) {
        isFirstTestNetWork = firstTestNetWork;
    }

}
