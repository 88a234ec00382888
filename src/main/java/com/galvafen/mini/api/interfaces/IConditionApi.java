/*
 * Declares three Retrofit endpoints under /platform/personal/condition: reading the personal
 * configuration, reading the current condition, and saving a configuration. Each returns an RxJava
 * Observable that sends its request when subscribed.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.account.NowCondition;
import com.galvafen.mini.api.business.account.PersonalCondition;
import com.galvafen.mini.api.business.account.SaveCondition;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The two reads take no parameters, and saveCondition serialises its request as the JSON body.
 * Each Observable runs independently, so a read issued alongside a save is ordered after it only
 * if the caller chains them.
 */
public interface IConditionApi {

    /**
     * get personal configure
     */
    @GET("/platform/personal/condition")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<PersonalCondition.Response> personalCondition();

    /**
     * get current condition
     */
    @GET("/platform/personal/condition/nowCondition")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<NowCondition.Response> nowCondition();

    /**
     * save personal configure
     */
    @POST("/platform/personal/condition/save")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SaveCondition.Response> saveCondition(@Body SaveCondition.Request request);
}
