/*
 * Runs one voice call between two users: it loads the other party's profile, gets a token for the
 * channel named after userIdCalled, asks the server whether the peer is free and then joins that
 * channel on the engine held by IMManager. Results go out as EventBus posts rather than return
 * values: updated user info, token success, and an end-call event when the peer is busy.
 * joinChannel reads the voiceToken and voiceAgoraId stored by getToken, so getToken should succeed
 * before sendConnectRequest leads to a join. The remaining calls tell the server that the link was
 * cancelled, rejected, released or lost, or wrap the engine's mute and speaker switches.
 */
package com.jalvovio.im.voice.controller;

import android.text.TextUtils;

import com.jalvovio.im.voice.eventbus.IMVoiceEndCallEb;
import com.jalvovio.im.voice.eventbus.IMVoiceGetTokenSuccessEb;
import com.jalvovio.im.voice.eventbus.IMVoiceUpdateUserInfoEb;
import com.jalvovio.im.voice.manager.IMManager;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.voiceCall.AgoraToken;
import com.galvafen.mini.api.business.voiceCall.InChatChannel;
import com.galvafen.mini.api.business.voiceCall.QuitChattingGroup;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.api.interfaces.IVoiceCallApi;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.user.UserInfoManager;

import org.greenrobot.eventbus.EventBus;

public class IMController {
    private static final String TAG = IMController.class.getName();

    /**
     * Static, so each new controller overwrites the value seen by every instance; the constructor
     * sets it.
     */
    public static boolean isCalled = false;

    public static boolean isStartCall = false;

    /**
     * Used as the channel name in every server request and in the engine join.
     */
    private Long userIdCalled = -1L;

    private Long userIdCall = -1L;

    /**
     * Both stay null until getToken gets a non-empty token and id back.
     */
    public String voiceToken = null;

    public String voiceAgoraId = null;

    public UserInfo userInfo = null;

    public IMController(Long userIdCalled, boolean isCalled, Long userIdCall) {
        this.userIdCalled = userIdCalled;
        this.userIdCall = userIdCall;
        IMController.isCalled = isCalled;
    }

    public void getUserInfo() {
        // Fetches whoever is on the other side: if caller 7 calls 9, the device of 9 has isCalled
        // true and loads 7, while the device of 7 loads 9.
        Api.load(Api.api(IUserApi.class).getUserInfo(isCalled ? userIdCall : userIdCalled), response -> {
            if (BaseResponse.checkContent(response)) {
                UserInfo info = response.getContent();
                if (info != null) {
                    userInfo = info;
                    // Stored before posting, so listeners can also read userInfo from this
                    // controller.
                    EventBus.getDefault().post(new IMVoiceUpdateUserInfoEb(userInfo));
                }
            }
        }, (statusCode, message) ->
                LogWrapper.e(TAG, "get userInfo failed, message = " + message)
        );
    }

    public void getToken() {
        AgoraToken.Request request = new AgoraToken.Request();
        // Decimal text of the id, e.g. 9 becomes "9"; joinChannel builds the same string, so the
        // token fits the channel it joins.
        request.channel = userIdCalled + "";
        Api.load(null, Api.api(IVoiceCallApi.class, request).createToken(request), null, response -> {
            if (BaseResponse.checkContent(response)) {
                String voiceToken = response.getContent().getToken();
                String voiceAgoraId = response.getContent().getAgoraId();
                // Either value empty means no fields change and no success event is posted, so
                // anyone waiting for IMVoiceGetTokenSuccessEb hears nothing.
                if (TextUtils.isEmpty(voiceToken) || TextUtils.isEmpty(voiceAgoraId)) {
                    return;
                }
                this.voiceToken = voiceToken;
                this.voiceAgoraId = voiceAgoraId;
                EventBus.getDefault().post(new IMVoiceGetTokenSuccessEb(this.voiceToken));
            }
        }, cached -> {
        }, (statusCode, message) ->
                LogWrapper.e(TAG, "get token failed, error message = " + message)
        );
    }

    public void joinChannel() {
        try {
            if (IMManager.getInstance().mRtcEngine == null) {
                LogWrapper.e(TAG, "joinChannel mRtcEngine is null.");
            }
            LogWrapper.e(TAG, "joinChannel channelName:" + userIdCalled + " , voiceAgoraId:" + voiceAgoraId);
            IMManager.getInstance().mRtcEngine.setAudioProfile(3, 3);
            // The engine user id is parsed from voiceAgoraId, so it must hold a decimal integer.
            int result = IMManager.getInstance().mRtcEngine.joinChannel(voiceToken, userIdCalled + "", "", Integer.parseInt(voiceAgoraId));
            LogWrapper.e(TAG, "joinChannel result code : " + result);
            // The call status becomes 1 once joinChannel succeeds, and 0 if it returns a negative error code.
            UserInfoManager.getInstance().setVoiceCallStatus(result < 0 ? 0 : 1);
        } catch (Exception e) {
            // Any exception in the block, such as a failed parse of a null or non-numeric
            // voiceAgoraId, ends here and marks the call as not active.
            e.printStackTrace();
            UserInfoManager.getInstance().setVoiceCallStatus(0);
        }
    }

    public void leaveChannel() {
        // Without an engine it returns before touching the call status, so a status of 1 stays
        // set.
        if (IMManager.getInstance().mRtcEngine == null) {
            LogWrapper.e(TAG, "leaveChannel mRtcEngine is null.");
            return;
        }
        // The status is cleared before the engine leaves, so it reads 0 even if leaving fails.
        UserInfoManager.getInstance().setVoiceCallStatus(0);
        IMManager.getInstance().mRtcEngine.leaveChannel();
    }

    public void sendConnectRequest() {
        InChatChannel.Request request = new InChatChannel.Request();
        request.channel = String.valueOf(userIdCalled);
        Api.load(null, Api.api(IVoiceCallApi.class, request).inChatChannel(request), null, response -> {
            if (BaseResponse.checkContent(response)) {
                LogWrapper.e(TAG, "get isInChannel result from Server Server success");
                int code = response.getContent().getReason();
                // 1: the other side is busy, 0: free to join
                if (code == 1) {
                    EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALLED_BUSY));
                    LogWrapper.e(TAG, "get isInChannel result from Server success, but other busy = " + response.getContent().getMessage());
                } else if (code == 0) {
                    // Joins with whatever token and id getToken stored last.
                    this.joinChannel();
                }
            }
        }, cached -> {
        }, (statusCode, message) ->
                LogWrapper.e(TAG, "get isInChannel result from Server failed, and error message = " + message)
        );
    }

    public void cancelChannelLink() {
        QuitChattingGroup.Request request = new QuitChattingGroup.Request();
        // These four quit requests carry the Long id itself, while the token and busy-check
        // requests send it as text.
        request.channel = userIdCalled;
        Api.load(null, Api.api(IVoiceCallApi.class, request).cancelChannelLink(request), null, response -> {
            if (BaseResponse.checkContent(response)) {
                // Success is only logged; no event is posted and no local state changes.
                LogWrapper.e(TAG, "send leave channel message to Server success");
            }
        }, cached -> {
        }, (statusCode, message) ->
                LogWrapper.e(TAG, "send leave channel message to Server failed, and error message = " + message)
        );
    }

    public void rejectChannelLink() {
        QuitChattingGroup.Request request = new QuitChattingGroup.Request();
        request.channel = userIdCalled;
        Api.load(null, Api.api(IVoiceCallApi.class, request).rejectChannelLink(request), null, response -> {
            // As with cancel, only the log records the outcome.
            if (BaseResponse.checkContent(response)) {
                LogWrapper.e(TAG, "send leave channel message to Server success");
            }
        }, cached -> {
        }, (statusCode, message) ->
                LogWrapper.e(TAG, "send leave channel message to Server failed, and error message = " + message)
        );
    }

    public void releaseChannelLink() {
        QuitChattingGroup.Request request = new QuitChattingGroup.Request();
        request.channel = userIdCalled;
        Api.load(null, Api.api(IVoiceCallApi.class, request).releaseChannelLink(request), null, response -> {
            // Only logged; the engine stays in the channel until leaveChannel is called.
            if (BaseResponse.checkContent(response)) {
                LogWrapper.e(TAG, "send leave channel message to Server success");
            }
        }, cached -> {
        }, (statusCode, message) ->
                LogWrapper.e(TAG, "send leave channel message to Server failed, and error message = " + message)
        );
    }

    public void longTermDisconnect() {
        QuitChattingGroup.Request request = new QuitChattingGroup.Request();
        request.channel = userIdCalled;
        Api.load(null, Api.api(IVoiceCallApi.class, request).longTermDisconnect(request), null, response -> {
            if (BaseResponse.checkContent(response)) {
                // Only logged, like the other quit requests.
                LogWrapper.e(TAG, "send long term disconnect message to Server success");
            }
        }, cached -> {
        }, (statusCode, message) ->
                LogWrapper.e(TAG, "send long term disconnect message to Server failed, and error message = " + message)
        );
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        // Returns the engine's result code, or -1 when there is no engine.
        return IMManager.getInstance().mRtcEngine != null ? IMManager.getInstance().mRtcEngine.muteAllRemoteAudioStreams(muted) : -1;
    }

    public int muteLocalAudioStream(boolean muted) {
        // Same -1 rule as for remote streams when the engine is absent.
        return IMManager.getInstance().mRtcEngine != null ? IMManager.getInstance().mRtcEngine.muteLocalAudioStream(muted) : -1;
    }

    public int localSilence(boolean enabled) {
        // The flag goes straight to setEnableSpeakerphone, so true turns the speakerphone on.
        return IMManager.getInstance().mRtcEngine != null ? IMManager.getInstance().mRtcEngine.setEnableSpeakerphone(enabled) : -1;
    }

}
