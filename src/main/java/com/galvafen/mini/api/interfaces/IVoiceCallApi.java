/*
 * Declares the Retrofit endpoints for voice chat: issuing call tokens, mapping app user ids to
 * call ids and back, joining, linking and leaving channels, and listing channels and their users.
 * Every call returns an RxJava Observable that sends its request on subscription. Apart from
 * createToken, every reply is wrapped in BaseResponse, with the payload type taken from the
 * matching business class.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.voiceCall.AgoraID;
import com.galvafen.mini.api.business.voiceCall.AgoraToken;
import com.galvafen.mini.api.business.voiceCall.ChattingGroup;
import com.galvafen.mini.api.business.voiceCall.InChatChannel;
import com.galvafen.mini.api.business.voiceCall.IsHaveVoiceChat;
import com.galvafen.mini.api.business.voiceCall.JoinChattingGroup;
import com.galvafen.mini.api.business.voiceCall.QuitChattingGroup;
import com.galvafen.mini.api.business.voiceCall.UserID;
import com.galvafen.mini.api.business.voiceCall.VoiceCallingUserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IVoiceCallApi {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/audio/token")
    Observable<AgoraToken.Response> createToken(@Body AgoraToken.Request request);

    @GET("/platform/audio/agoraId/{userId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<AgoraID.Response>> getUidByUserId(@Path("userId") Long userId);

    /**
     * The getUidByUserId and getUserIdByUid calls are inverse lookups. Each fills its path with
     * one kind of id and returns the other kind.
     */
    @GET("/platform/audio/userId/{agoraId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<UserID.Response>> getUserIdByUid(@Path("agoraId") Long agoraId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/audio/channel/join")
    Observable<BaseResponse<JoinChattingGroup.Response>> joinChannel(@Body JoinChattingGroup.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/audio/channel/link")
    Observable<BaseResponse<InChatChannel.Response>> inChatChannel(@Body InChatChannel.Request request);

    /**
     * The five calls cancelChannelLink, longTermDisconnect, rejectChannelLink, quitChannel and
     * releaseChannelLink all send a QuitChattingGroup.Request and receive a
     * QuitChattingGroup.Response, so only the path tells them apart on the server.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/audio/channel/link/cancel")
    Observable<BaseResponse<QuitChattingGroup.Response>> cancelChannelLink(@Body QuitChattingGroup.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/audio/channel/link/unanswer")
    Observable<BaseResponse<QuitChattingGroup.Response>> longTermDisconnect(@Body QuitChattingGroup.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/audio/channel/link/reject")
    Observable<BaseResponse<QuitChattingGroup.Response>> rejectChannelLink(@Body QuitChattingGroup.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/audio/channel/quit")
    Observable<BaseResponse<QuitChattingGroup.Response>> quitChannel(@Body QuitChattingGroup.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/audio/channel/link/release")
    Observable<BaseResponse<QuitChattingGroup.Response>> releaseChannelLink(@Body QuitChattingGroup.Request request);

    @GET("/platform/audio/channel/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<ChattingGroup>>> getAllChattingLists();

    /**
     * The channel here is a String, unlike the numeric ids elsewhere in this interface, and it is
     * URL-encoded into the {channel} segment.
     */
    @GET("/platform/audio/userList/{channel}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<VoiceCallingUserInfo>> getCallingUserInfoList(@Path("channel") String channel);

    /**
     * Uses the same path as inChatChannel but with GET and query parameters, so the HTTP method
     * alone separates this read from that POST.
     */
    @GET("/platform/audio/channel/link")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<IsHaveVoiceChat.Response>> isHaveVoiceChat(@QueryMap Map<String, String> query);
}
