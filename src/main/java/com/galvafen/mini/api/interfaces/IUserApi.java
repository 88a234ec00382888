/*
 * Declares the Retrofit endpoints for accounts and user settings: registration, verification
 * codes, login by password, by visitor or by third-party token, profile and password changes,
 * privacy switches, invite codes, appeals, picture collections and app-level checks. Each call
 * returns an RxJava Observable that sends its request only when subscribed. Requests either carry
 * a request object serialized as the JSON body or fill path segments and query parameters. Replies
 * decode into each operation's Response type or a BaseResponse wrapper. Most calls declare fixed
 * JSON Content-Type and Accept headers, while appConfigFile declares none and streams raw bytes
 * from a caller-given URL.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.BindPhone;
import com.galvafen.mini.api.business.account.CancelCollect;
import com.galvafen.mini.api.business.account.CleanCircle;
import com.galvafen.mini.api.business.account.Password;
import com.galvafen.mini.api.business.account.PersonalBg;
import com.galvafen.mini.api.business.account.PicCollect;
import com.galvafen.mini.api.business.account.QQLogin;
import com.galvafen.mini.api.business.account.Register;
import com.galvafen.mini.api.business.account.SetCircleSwitch;
import com.galvafen.mini.api.business.account.SetFriendSwitch;
import com.galvafen.mini.api.business.account.SetIdentity;
import com.galvafen.mini.api.business.account.UserLogin;
import com.galvafen.mini.api.business.account.UserModify;
import com.galvafen.mini.api.business.account.VerifyCode;
import com.galvafen.mini.api.business.account.VerifyInviteCode;
import com.galvafen.mini.api.business.account.Visitor;
import com.galvafen.mini.api.business.account.WxLogin;
import com.galvafen.mini.api.business.common.AliOssToken;
import com.galvafen.mini.api.business.common.CheckAppVersion;
import com.galvafen.mini.api.business.friend.BlackList;
import com.galvafen.mini.api.business.message.AccountComplain;
import com.galvafen.mini.info.common.CheckAppAudit;
import com.galvafen.mini.info.common.GuidePage;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.info.me.CircleSwitchInfo;
import com.galvafen.mini.info.me.CollectionPicInfo;
import com.galvafen.mini.info.me.InviteCodeInfo;
import com.galvafen.mini.user.SimpleUserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IUserApi {

    /**
     * Registration and modifyUserInfo share Register.Response, so both replies are read through
     * the same type.
     */
    @POST("/platform/user/register")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<Register.Response> registerPhone(@Body Register.Request request);

    @GET("/platform/user")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<SimpleUserInfo>> getSimpleUserInfo();

    @POST("/platform/verify/getVerifyCode")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<VerifyCode.Response> getVerifyCode(@Body VerifyCode.Request request);

    /**
     * Issuing and checking share VerifyCode.Response, but issuing sends VerifyCode.Request and
     * checking sends VerifyCode.CheckRequest.
     */
    @POST("/platform/verify/checkVerifyCode")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<VerifyCode.Response> verifyCode(@Body VerifyCode.CheckRequest request);

    /**
     * Uses the same path as getSimpleUserInfo but with POST, so the HTTP method alone decides
     * between reading and updating the current user.
     */
    @POST("/platform/user")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Register.Response> modifyUserInfo(@Body UserModify.Request request);

    @POST("/platform/user/updatePwd")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<Password.Response> updatePassword(@Body Password.UpdateRequest request);

    @POST("/platform/user/forgetPwd")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<Password.Response> resetPassword(@Body Password.Request request);

    /**
     * The userId fills the {userId} segment, and a null id makes Retrofit throw while building the
     * request instead of sending it.
     */
    @GET("/platform/user/{userId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<UserInfo>> getUserInfo(@Path("userId") Long userId);

    /**
     * Uses the raw BaseResponse type, so any payload arrives untyped.
     */
    @GET("/platform/user/cancel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> userCancel();

    /**
     * The channel string is URL-encoded into the path, so special characters in a channel name
     * reach the server escaped.
     */
    @GET("/platform/common/checkVersion/{channel}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CheckAppVersion.Response> checkVersion(@Path("channel") String channel);

    /**
     * Follows the same channel path scheme as checkVersion but returns a CheckAppAudit inside
     * BaseResponse.
     */
    @GET("/platform/dic/login/tel/{channel}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<CheckAppAudit>> checkAppAudit(@Path("channel") String channel);

    /**
     * The visitor and userLogin calls each post a request object and get back their own Response
     * type, and this interface keeps no session state from either reply.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/user/visitor")
    Observable<Visitor.Response> visitor(@Body Visitor.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/user/login")
    Observable<UserLogin.Response> userLogin(@Body UserLogin.Request request);

    /**
     * The convertQQToken and convertWxToken calls each post a token from a third-party login and
     * get back their own Response type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/qq/web/login")
    Observable<QQLogin.Response> convertQQToken(@Body QQLogin.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/wechat/login")
    Observable<WxLogin.Response> convertWxToken(@Body WxLogin.Request request);

    @GET("/platform/user/bind/phone")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BindPhone.Response> queryBindPhone();

    /**
     * Shares its path with queryBindPhone: GET reads the current binding, and POST with a
     * BindPhone.Request changes it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/user/bind/phone")
    Observable<BindPhone.Response> bindPhone(@Body BindPhone.Request request);

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body even though the
     * headers declare JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/common/notify")
    Observable<BaseResponse> commonNotify();

    /**
     * The switch setters use PUT, while their getters, getCircleSwitch and getFriendSwitch, use
     * GET on separate paths and both return CircleSwitchInfo.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("/platform/user/setCircleSwitch")
    Observable<SetCircleSwitch.Response> setCircleSwitch(@Body SetCircleSwitch.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("/platform/user/setStoryFriendSwitch")
    Observable<SetFriendSwitch.Response> setFriendSwitch(@Body SetFriendSwitch.Request request);

    @GET("/platform/user/getBlackList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BlackList.Response> getBlackList();

    @GET("/platform/user/getCircleSwitch")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<CircleSwitchInfo>> getCircleSwitch();

    @GET("/platform/user/getStoryFriendSwitch")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<CircleSwitchInfo>> getFriendSwitch();

    @PUT("/platform/user/cleanCircle")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CleanCircle.Response> cleanCircle(@Body CleanCircle.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("/platform/user/setIdentity")
    Observable<SetIdentity.Response> setIdentity(@Body SetIdentity.Request request);

    /**
     * Each subscription asks the server for a new token, and nothing here caches it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/platform/upload/getToken")
    Observable<AliOssToken.Response> getAliossToken();

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("/platform/user/inviteCode/use")
    Observable<VerifyInviteCode.Response> inviteCodeUse(@Body VerifyInviteCode.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/personal/appeal")
    Observable<AccountComplain.Response> appeal(@Body AccountComplain.Request request);

    /**
     * The appeal state arrives as a bare Integer inside BaseResponse.
     */
    @GET("/platform/personal/appeal/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Integer>> appealCheck();

    /**
     * A paged list: results arrive in a BasePage.Response of CollectionPicInfo, filtered by
     * whatever entries the caller puts in the query map.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/platform/personal/pic")
    Observable<BasePage.Response<CollectionPicInfo>> picCollectList(@QueryMap Map<String, String> query);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/personal/pic/collect")
    Observable<PicCollect.Response> picCollect(@Body PicCollect.Request request);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/personal/pic/del/")
    Observable<CancelCollect.Response> picCollectDelete(@Body CancelCollect.Request request);

    @GET("/platform/guidePage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<GuidePage>>> getGuidePage();

    @GET
    @Streaming
    Observable<ResponseBody> appConfigFile(@Url String url);

    @GET("/platform/user/inviteCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<InviteCodeInfo>> inviteCode();

    /**
     * The inviteCode call reads the current code and createCode asks for a new one. Both are GET
     * requests that return InviteCodeInfo.
     */
    @GET("/platform/user/inviteCode/create")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<InviteCodeInfo>> createCode();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/user/personalBg")
    Observable<PersonalBg.Response> modifyUserPersonalBg(@Body PersonalBg.Request request);

}
