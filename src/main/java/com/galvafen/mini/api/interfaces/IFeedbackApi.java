/*
 * Declares two Retrofit endpoints for feedback: listing feedback with caller-supplied query
 * parameters, and submitting one request as a JSON body.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.common.Feedback;
import com.galvafen.mini.api.business.common.FeedbackList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Both methods return RxJava Observables that send the request only on subscription. Each new
 * subscription sends it again, so resubscribing to feedback sends the POST a second time.
 */
public interface IFeedbackApi {

    /**
     * get feedback list
     */
    @GET("/platform/feedback/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FeedbackList.Response> getFeedbackList(@QueryMap Map<String, String> params);

    /**
     * submit feedback
     */
    @POST("/platform/feedback")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Feedback.Response> feedback(@Body Feedback.Request request);
}
