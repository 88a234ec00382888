/*
 * Declares Retrofit endpoints for custom emoticons under /platform/personal/meme: listing with
 * query parameters, saving, collecting, and deleting by id. Each is returned as an RxJava
 * Observable that sends its request when subscribed.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.meme.CollectEmoticons;
import com.galvafen.mini.api.business.meme.CustomEmoticonsList;
import com.galvafen.mini.api.business.meme.SaveEmoticons;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * deleteCustomEmoticons is the only DELETE here. Its id travels in the path rather than a body and
 * must be non-null, and its result is parsed into the same CollectEmoticons.Response type that
 * collectCustomEmoticons returns.
 */
public interface IMeme {

    /**
     * 获取表情列表
     */
    @GET("/platform/personal/meme")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CustomEmoticonsList.Response> getMeme(@QueryMap Map<String, String> params);

    /**
     * 保存表情
     */
    @POST("/platform/personal/meme/save")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SaveEmoticons.Response> saveCustomEmoticons(@Body SaveEmoticons.Request request);

    /**
     * 收藏
     */
    @PUT("/platform/personal/meme/collect")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CollectEmoticons.Response> collectCustomEmoticons(@Body CollectEmoticons.Request request);

    /**
     * 删除
     */
    @DELETE("/platform/personal/meme/del/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CollectEmoticons.Response> deleteCustomEmoticons(@Path("id") Long id);
}
