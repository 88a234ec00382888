// Stand-in for the Agora RTC 3.x engine (io.agora.rtc:full-sdk is served, but it loads Android
// native libraries that do not exist for this JVM). No audio and no network: a join reaches a
// channel where nobody else comes, a leave ends it; callbacks arrive on the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.internal.LastmileProbeConfig;

public class RtcEngine {
    private static RtcEngine instance;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int state = Constants.CONNECTION_STATE_DISCONNECTED;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    private void post(Runnable r) {
        if (handler != null) main.post(r);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channel != null) return Constants.ERR_REFUSED;
        channel = channelName;
        state = Constants.CONNECTION_STATE_CONNECTED;
        post(() -> {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, 1);
            handler.onJoinChannelSuccess(channelName, uid, 0);
        });
        return 0;
    }

    public int switchChannel(String token, String channelName) {
        if (channel == null) return Constants.ERR_REFUSED;
        String old = channel;
        channel = channelName;
        post(() -> {
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            handler.onJoinChannelSuccess(channelName, 0, 0);
        });
        return old.equals(channelName) ? Constants.ERR_REFUSED : 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        channel = null;
        state = Constants.CONNECTION_STATE_DISCONNECTED;
        post(() -> {
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, 5);
        });
        return 0;
    }

    /** The probe of this machine's own network: nothing lies between, so it is excellent. */
    public int startLastmileProbeTest(LastmileProbeConfig config) {
        post(() -> {
            handler.onLastmileQuality(Constants.QUALITY_EXCELLENT);
            handler.onLastmileProbeResult(new IRtcEngineEventHandler.LastmileProbeResult());
        });
        return 0;
    }

    public int stopLastmileProbeTest() {
        return 0;
    }

    public int getConnectionState() {
        return state;
    }

    public int renewToken(String token) {
        return channel == null ? Constants.ERR_REFUSED : 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean speaker) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }
}
