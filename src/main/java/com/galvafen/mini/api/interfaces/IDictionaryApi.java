/*
 * Declares Retrofit endpoints that read dictionary entries under /platform/dic, either by
 * caller-given codes or at fixed paths.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.common.DictionaryList;
import com.galvafen.mini.info.common.DictionaryInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface IDictionaryApi {

    /**
     * Both codes are URL-encoded into their own path segments, so a slash inside a code does not
     * add a segment. A null code fails when the request is built.
     */
    @GET("/platform/dic/{parentCode}/{dicCode}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<DictionaryInfo>>> getParentCode(@Path("parentCode") String parentCode, @Path("dicCode") String dicCode);

    /**
     * 获取举报理由列表
     */
    @GET("/platform/dic/complaints_type/works")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<DictionaryList.Response> getComplaintReasonList();

    /**
     * 获取背景图
     */
    @GET("/platform/dic/personal/background/image")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<DictionaryInfo>> getBackgroundImage();
}
