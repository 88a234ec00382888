/*
 * Declares in-call Agora RTC callbacks: speaker volumes, joining and leaving a channel, connection
 * state, and remote users joining or going offline. It also declares a generic onExtraCallback
 * that takes a type code and variable data.
 */
package com.galvafen.miao.chat.group;

import io.agora.rtc.IRtcEngineEventHandler;

public interface DuringCallEventHandler extends AGEventHandler {
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats status);

    void onConnectionStateChanged(int state, int reason);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid);

    void onExtraCallback(int type, Object... data);
}
