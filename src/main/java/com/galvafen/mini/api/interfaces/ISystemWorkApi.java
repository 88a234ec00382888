/*
 * Declares the Retrofit endpoints for system works: publishing and listing works, their comments,
 * messages and counters. Each method returns an RxJava Observable, so no request is sent until
 * something subscribes, and each new subscription sends the request again. Reads pass their
 * filters through a QueryMap or a Path segment. Writes send a request object serialized as the
 * JSON body. Replies decode into the matching Response type or a BaseResponse wrapper.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.SystemWorkComment;
import com.galvafen.mini.api.business.bottle.SystemWorkCommentDelete;
import com.galvafen.mini.api.business.bottle.SystemWorkCommentList;
import com.galvafen.mini.api.business.bottle.SystemWorkList;
import com.galvafen.mini.api.business.bottle.SystemWorkMessageDelete;
import com.galvafen.mini.api.business.message.SystemWorkMessage;
import com.galvafen.mini.api.business.systemwork.MineSystemWorkList;
import com.galvafen.mini.api.business.systemwork.SystemWorkPublish;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.info.systemwork.SystemWorkCount;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ISystemWorkApi {

    //发布的系统创作数量数据统计
    @GET("/platform/systemWorks/apply/getCount")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<SystemWorkCount>> getCount();

    @POST("")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SystemWorkComment.Response> getCommentPaging(@Body SystemWorkComment.Request request);

    /**
     * The workId replaces {workId} in the path, and Retrofit refuses to build the request when a
     * Path value is null.
     */
    @GET("/platform/systemWorks/detail/{workId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<SystemBottleInfo>> getSystemDetail(@Path("workId") Long workId);

    /**
     * Every map entry becomes one query parameter, so the caller chooses all the filter keys, and
     * an empty map sends the bare path.
     */
    @GET("/platform/systemWorks/share")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<SystemBottleInfo>>> getSysShared(@QueryMap Map<String, String> param);

    @POST("/platform/systemWorks/apply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SystemWorkPublish.Response> publishWork(@Body SystemWorkPublish.Request request);

    @POST("/platform/systemWorks/saveComment")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SystemWorkComment.Response> saveComment(@Body SystemWorkComment.Request request);

    @POST("/platform/systemWorks/delComment")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SystemWorkCommentDelete.Response> deleteComment(@Body SystemWorkCommentDelete.Request request);


    /**
     * Returns a whole SystemWorkList.Response rather than a value wrapped in BaseResponse, so
     * callers read both status and data from that type.
     */
    @GET("/platform/systemWorks/myJoinList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SystemWorkList.Response> myJoinListSysWorks(@QueryMap Map<String, String> param);


    @GET("/platform/systemWorks/commentList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SystemWorkCommentList.Response> sysCommentList(@QueryMap Map<String, String> param);

    /**
     * The unread count arrives as a String inside BaseResponse, so a caller that needs a number
     * has to parse it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/platform/systemWorks/unReadCommentCount")
    Observable<BaseResponse<String>> unReadCommentCount();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/platform/systemWorks/messageList")
    Observable<SystemWorkMessage.Response> messageList(@QueryMap Map<String, String> query);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/platform/systemWorks/apply/myApply")
    Observable<MineSystemWorkList.Response> myApply(@QueryMap Map<String, String> param);

    /**
     * Sent as a POST with a JSON body rather than a DELETE request, and the target of the deletion
     * travels inside SystemWorkMessageDelete.Request.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/platform/systemWorks/deleteMessage")
    Observable<SystemWorkMessageDelete.Response> deleteMessage(@Body SystemWorkMessageDelete.Request request);
}
