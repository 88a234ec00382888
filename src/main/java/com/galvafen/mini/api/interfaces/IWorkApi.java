/*
 * Declares the Retrofit endpoints for a user's own works: publishing, republishing, sharing,
 * listing, fetching detail and deleting. Each returns an RxJava Observable that sends the request
 * on subscription.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.tribe.TribeDeleteWork;
import com.galvafen.mini.api.business.tribe.WorkDetail;
import com.galvafen.mini.api.business.tribe.WorkPublic;
import com.galvafen.mini.api.business.tribe.WorkPublish;
import com.galvafen.mini.info.tribe.WorkInfo;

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

public interface IWorkApi {

    @POST("/platform/work")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<WorkPublish.Response> publishWork(@Body WorkPublish.Request request);

    /**
     * Sends the same WorkPublish.Request as publishWork but as a PUT to the work's id path, so the
     * id chooses which existing work the request targets.
     */
    @PUT("/platform/work/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<WorkPublish.Response> rePublishWork(@Path("id") Long id, @Body WorkPublish.Request request);

    @PUT("/platform/personal/share")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<WorkPublic.Response> publicWork(@Body WorkPublic.Request request);

    /**
     * The private list is paged through BasePage.Response, while getPublicWork returns a plain
     * list inside BaseResponse.
     */
    @GET("/platform/personal/private")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BasePage.Response<WorkInfo>> getMineWorksList(@QueryMap Map<String,String> params);

    @GET("/platform/personal/share")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<WorkInfo>>> getPublicWork(@QueryMap Map<String,String> params);

    @GET("/platform/work/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<WorkDetail.Response> queryWorkDetail(@Path("id") Long id);

    /**
     * Deletion is a PUT with a body rather than a DELETE request, and its target travels inside
     * TribeDeleteWork.Request.
     */
    @PUT("/platform/work/del")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<TribeDeleteWork.Response> deleteWork(@Body TribeDeleteWork.Request request);

}
