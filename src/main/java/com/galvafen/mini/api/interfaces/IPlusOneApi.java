package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.plusone.PlusIOneWorks;
import com.galvafen.mini.api.business.plusone.PlusOneAdd;
import com.galvafen.mini.api.business.plusone.PlusOneDelete;
import com.galvafen.mini.api.business.plusone.PlusOneGather;
import com.galvafen.mini.api.business.plusone.PlusOneUpdate;
import com.galvafen.mini.api.url.ApiUrls;
import com.galvafen.mini.info.one.PlusOneInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the "plus one" plans and their works (paths in ApiUrls).
 */
public interface IPlusOneApi {

    @GET(ApiUrls.PLUS_ONE_LIST)
    Observable<BaseResponse<List<PlusOneInfo>>> list();

    @POST(ApiUrls.PLUS_ONE_ADD)
    Observable<PlusOneAdd.Response> add(@Body PlusOneAdd.Request request);

    @POST(ApiUrls.PLUS_ONE_UPDATE)
    Observable<PlusOneUpdate.Response> update(@Body PlusOneUpdate.Request request);

    @POST(ApiUrls.PLUS_ONE_DELETE)
    Observable<PlusOneDelete.Response> delete(@Body PlusOneDelete.Request request);

    @POST(ApiUrls.PLUS_ONE_GATHER)
    Observable<PlusOneGather.Response> summary(@Body PlusOneGather.Request request);

    @GET(ApiUrls.PLUS_ONE_WORKS)
    Observable<PlusIOneWorks.Response> getPlusOneWorks(@QueryMap Map<String, String> params);
}
