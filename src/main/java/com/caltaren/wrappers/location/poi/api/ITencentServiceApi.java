/*
 * Declares the Retrofit GET endpoints for reverse geocoding with nearby POIs, address parsing and
 * keyword place search, each returning an Observable of its response bean. Every call carries key
 * and sig parameters, so the caller must compute sig over the same values it passes.
 */
package com.caltaren.wrappers.location.poi.api;

import com.caltaren.wrappers.location.poi.bean.LocationPOI;
import com.caltaren.wrappers.location.poi.bean.ParseLocationPOI;
import com.caltaren.wrappers.location.poi.bean.SearchLocationPOI;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ITencentServiceApi {
    /**
     * URL_GETPOI and URL_PARSEPOI name the same geocoder path. In Retrofit, the leading slash
     * resolves from the host root, while the form without it resolves against the base URL's path.
     */
    String URL_GETPOI = "/ws/geocoder/v1/";
    String URL_PARSEPOI = "ws/geocoder/v1/";
    String URL_SEARCHPOI = "/ws/place/v1/search";

    @GET(URL_GETPOI)
    Observable<LocationPOI> getPOIs(@Query("location") String location,
                                    @Query("get_poi") int isPOI,
                                    @Query("key") String appKey,
                                    @Query("poi_options") String pageSize,
                                    @Query("sig") String sig);

    @GET(URL_PARSEPOI)
    Observable<ParseLocationPOI> parsePOI(@Query("address") String address,
                                          @Query("region") String region,
                                          @Query("key") String key,
                                          @Query("sig") String sig);

    /**
     * page_size and page_index are sent as plain ints here, while getPOIs packs paging into the
     * one poi_options string.
     */
    @GET(URL_SEARCHPOI)
    Observable<SearchLocationPOI> searchPOIs(@Query("keyword") String keyword,
                                             @Query("boundary") String boundary,
                                             @Query("page_size") int pageSize,
                                             @Query("page_index") int pageIndex,
                                             @Query("key") String key,
                                             @Query("sig") String sig);
}
