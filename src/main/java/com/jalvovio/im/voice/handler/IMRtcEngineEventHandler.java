/*
 * Receives the Agora RTC engine callbacks for a one-to-one voice call, logs each one, and turns
 * the ones that matter into EventBus posts. When the caller joins the channel, a 20-second message
 * is queued on the handler. That message posts a CALL_MORE_THAN_20_SECONDS end event unless
 * onUserJoined or onLeaveChannel removes it first. A peer leaving the channel posts
 * CALL_OR_CALLED_SW_OFFLINE, and a peer joining posts IMVoiceUserJoined.
 */
package com.jalvovio.im.voice.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.eventbus.IMVoiceEndCallEb;
import com.jalvovio.im.voice.eventbus.IMVoiceUserJoined;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

import io.agora.rtc.IRtcEngineEventHandler;

import org.greenrobot.eventbus.EventBus;

public class IMRtcEngineEventHandler extends IRtcEngineEventHandler {

    private final static String TAG = IRtcEngineEventHandler.class.getName();

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates this object. handleMessage ignores msg.what, and only message 0 is ever sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALL_MORE_THAN_20_SECONDS));
        }
    };

    @Override
    public void onUserOffline(int uid, int reason) {

        // Neither uid nor reason is checked, so any peer going offline for any reason ends the
        // call.
        LogWrapper.e(TAG, "单聊 - 对方离开频道");

        // Posts an IMVoiceEndCallEb, so subscribers that take IMVoiceEndCallEb
        // receive this event.
        EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALL_OR_CALLED_SW_OFFLINE));
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

        LogWrapper.e(TAG, "单聊 - 对方开启静音");
    }

    @Override
    public void onError(int error) {
        super.onError(error);

        LogWrapper.e(TAG, "单聊 - " + "语音错误：" + error);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);

        LogWrapper.e(TAG, "单聊 - " + "加入频道成功");

        if (!IMController.isCalled) {
            // 呼叫方，在加入频道成功之后发送一个消息，
            // 如果20秒内被叫方接通，就取消延时推送，
            // 否则，延时20秒后推送
            handler.removeMessages(0);
            // The removeMessages call just above leaves at most one pending timeout if this
            // callback fires again. 20 * 1000 is 20000 ms.
            handler.sendEmptyMessageDelayed(0, 20 * 1000);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);

        // Cancels the pending timeout, so a callee who answers within 20 seconds never triggers
        // the no-answer end event.
        handler.removeMessages(0);

        LogWrapper.e(TAG, "单聊 - " + "对方加入，开始通话");

        EventBus.getDefault().post(new IMVoiceUserJoined());
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);

        LogWrapper.e(TAG, "单聊 - "
                + "连续4秒没有收到服务器发送的任何数据");
    }

    /**
     * 10秒钟没收到服务器发送的任何数据
     */
    @Override
    public void onConnectionLost() {
        super.onConnectionLost();

        LogWrapper.e(TAG, "单聊 - "
                + "连续 10 秒没有收到服务器发送的任何数据");
    }


    /**
     * 失去和服务器连接 4 秒
     */
    @Override
    public void onConnectionInterrupted() {
        super.onConnectionInterrupted();

        Log.i(TAG, "单聊 - " + "失去和服务器连接 4 秒");
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        super.onLeaveChannel(rtcStats);

        // Also cancels the timeout, so a call left before the peer joins produces no late end
        // event.
        handler.removeMessages(0);

        Log.i(TAG, "单聊 - " + "离开频道");
    }
}
