/*
 * Declares the Retrofit endpoints for bottle works: online count, tags, publishing (plain and v3,
 * with a pre-publish check and a remaining-count query), actions, complaints, deletion, history,
 * private and shareable lists, chat message lists, and single-work detail and checks. Each method
 * only describes a request. Retrofit builds the implementation, and the returned RxJava Observable
 * sends the HTTP call when it is subscribed, so each subscription issues a new request. Paths fall
 * into a /bottle group and a /platform/bottleWorks group. Every path begins with a slash, so it
 * resolves against the host root of the base URL. No method depends on another, so calls can be
 * made in any order.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.BottleAction;
import com.galvafen.mini.api.business.bottle.BottleCheck;
import com.galvafen.mini.api.business.bottle.BottleComplain;
import com.galvafen.mini.api.business.bottle.BottleDeleteWork;
import com.galvafen.mini.api.business.bottle.BottleList;
import com.galvafen.mini.api.business.bottle.BottlePublish;
import com.galvafen.mini.api.business.bottle.BottlePublishV3;
import com.galvafen.mini.api.business.bottle.HappyOnLineNumber;
import com.galvafen.mini.api.business.bottle.HappyTalkMessageList;
import com.galvafen.mini.api.business.bottle.HistoryBottle;
import com.galvafen.mini.api.business.bottle.HistoryBottleList;
import com.galvafen.mini.api.business.bottle.PublishBottleCheck;
import com.galvafen.mini.api.business.bottle.SolveWorryList;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.bottle.BottleInfo2;
import com.galvafen.mini.info.bottle.BottleLimitInfo;
import com.galvafen.mini.info.bottle.BottleRecentWorkInfo;
import com.galvafen.mini.info.bottle.BottleTagInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every method declares the same JSON Content-Type and Accept headers. Results come in two shapes,
 * which a caller unwraps differently: the generic BaseResponse<T> wrapper with the payload type as
 * T, or a nested Response class of the matching business type. Map parameters become query-string
 * entries, and Retrofit rejects a null map, key or value with IllegalArgumentException when the
 * request is built. getTwo is a POST whose Long map values travel in the query string, converted
 * with toString, so it sends no request body.
 */
public interface IBottleApi {

    /**
     * 获取在线人数
     */
    @GET("/bottle/count")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HappyOnLineNumber.Response> getOnLineNumber();

    /**
     * 获取标签
     */
    @GET("/platform/bottleWorks/tags")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<BottleTagInfo>>> getTags();

    /**
     * 作品操作
     */
    @PUT("/platform/bottleWorks/action")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BottleAction.Response> sendWorkAction(@Body BottleAction.Request request);

    /**
     * 发布
     */
    @POST("/platform/bottleWorks")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BottlePublish.Response> publish(@Body BottlePublish.Request request);

    /**
     * 发布v3
     */
    @POST("/platform/bottleWorks/v3/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BottlePublishV3.Response> publishV3(@Body BottlePublishV3.Request request);

    /**
     * 投诉
     */
    @POST("/platform/bottleWorks/complain")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BottleComplain.Response> complain(@Body BottleComplain.Request request);

    /**
     * 历史瓶子
     */
    @POST("/bottle/history")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<HistoryBottleList>> bottleHistory(@Body HistoryBottle.Request request);

    /**
     * 发布前检查
     */
    @POST("/bottle/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<PublishBottleCheck.Response> publishBottleCheck(@Body PublishBottleCheck.Request request);

    /**
     * get Mine works
     */
    @GET("/platform/bottleWorks/private")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BottleList.Response> getMine(@QueryMap Map<String, String> params);

    /**
     * 可分享二选一的自己的作品
     */
    @GET("/platform/bottleWorks/share")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<BottleInfo>>> getShared(@QueryMap Map<String, String> params);

    /**
     * 获取剩余次数
     */
    @GET("/platform/bottleWorks/getRestNum")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Integer>> getRestCount();

    /**
     * 检查 police 状态
     */
    @GET("/platform/bottleWorks/checkPolice")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Integer>> checkPolice();

    /**
     * 获取私聊的消息
     */
    @GET("/platform/personal/talkMessage/v2/WorkTalkList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HappyTalkMessageList.Response> getTalkSessionList(@QueryMap Map<String, String> params);

    /**
     * 获取某个乐事的私聊消息
     */
    @GET("/platform/personal/talkMessage/v2/listByWork")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HappyTalkMessageList.Response> getWorkChatList(@QueryMap Map<String, String> params);

    /**
     * 检查作品
     */
    @GET("/platform/bottleWorks/checkWork/{workId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BottleCheck.Response> checkWork(@Path("workId") Long workId);

    /**
     * 删除作品
     */
    @PUT("/platform/bottleWorks/del")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BottleDeleteWork.Response> delete(@Body BottleDeleteWork.Request request);

    /**
     * 解忧标签条件限制项
     */
    @GET("/bottle/limit")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<BottleLimitInfo>>> bottleLimit();

    /**
     * 作品详情
     */
    @GET("/platform/bottleWorks/detail/{workId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<BottleInfo>> workDetail(@Path("workId") Long workId);

    /**
     * 历史动态
     */
    @POST("/platform/bottleWorks/history/moments")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<BottleInfo2>> getTwo(@QueryMap Map<String, Long> params);


    /**
     * GETs the bottle flow under the /bottle group rather than /platform/bottleWorks. The caller
     * supplies every query parameter through the map, which Retrofit appends as URL-encoded
     * name=value pairs in the map's iteration order; an empty map sends the bare path. The result
     * is parsed into SolveWorryList.Response rather than the BaseResponse wrapper, so a caller
     * handles it like the other nested Response types, such as BottleList.Response from getMine.
     */
    @GET("/bottle/flow")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SolveWorryList.Response> bottleFlow(@QueryMap Map<String, String> params);

    /**
     * 最近的作品
     */
    @GET("/platform/bottleWorks/recentWork")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<BottleRecentWorkInfo>> recentWork();
}
