/*
 * Declares one Retrofit GET endpoint that fetches the task list, decoded into TaskList.Response
 * once the Observable is subscribed.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.task.TaskList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ITaskApi {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/platform/task/list")
    Observable<TaskList.Response> taskList();
}
