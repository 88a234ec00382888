/*
 * Defines the event posted to end a voice call, with the reason carried as an int code in msgType.
 * The constants list the possible codes. IMRtcEngineEventHandler posts two of them:
 * CALL_MORE_THAN_20_SECONDS when the call goes unanswered and CALL_OR_CALLED_SW_OFFLINE when the
 * peer leaves the channel.
 */
package com.jalvovio.im.voice.eventbus;

public class IMVoiceEndCallEb {

    /**
     * 呼叫超过20秒未接通
     */
    public static final int CALL_MORE_THAN_20_SECONDS = 0;

    /**
     * 呼叫方取消，在呼叫未被接听的情况下，取消呼叫；
     */
    public static final int CALL_NO_CONNECT_CANCEL = 1;

    public static final int CALL_OR_CALLED_LOGOUT = 2;

    public static final int CALL_OR_CALLED_SW_OFFLINE = 3;
    /**
     * 挂断，呼叫方/被叫方网络断开
     */
    public static final int CALL_OR_CALLED_NET_DISCONNECT = 4;
    /**
     * 被叫方网络断开
     */
    public static final int CALLED_NET_DISCONNECT_CANCEL = 5;
    /**
     * 被叫方拒绝
     */
    public static final int CALL_CALLED_REJECT = 6;

    public static final int CALL_OR_CALLED_RELEASE_OTHER = 7;

    /**
     * 呼叫方/被叫方挂断
     */
    public static final int CALL_RELEASE = 8;
    /**
     * 拒绝接听
     */
    public static final int CALL_REJECT = 9;
    /**
     * 被叫方当前忙线
     */
    public static final int CALLED_BUSY = 10;
    /**
     * 被禁言
     */
    public static final int CALL_OR_CALLED_BANNED = 11;

    /**
     * Expected to hold one of the constants above, but the constructor does not check the value,
     * so any int is passed through to subscribers.
     */
    public int msgType;

    public IMVoiceEndCallEb(int msgType) {
        this.msgType = msgType;
    }
}
