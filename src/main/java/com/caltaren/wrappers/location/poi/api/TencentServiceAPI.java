/*
 * Static client for the map web service. Each public method puts every query parameter except sig
 * into a TreeMap and has addSign build an MD5 signature over the endpoint path, the key-sorted
 * parameters and the app secret. It then creates the Retrofit service through api() and subscribes
 * to the call. The subscriber routes the response to successAction when status equals SUCCESS and
 * the payload is present, and otherwise to failAction with the server message, the error message
 * or "unknow error". The methods return nothing, so callers can neither cancel a request nor
 * follow it beyond the two optional callbacks.
 */
package com.caltaren.wrappers.location.poi.api;

import android.text.TextUtils;

import com.caltaren.wrappers.location.poi.bean.LocationPOI;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.caltaren.wrappers.location.poi.bean.ParseLocationPOI;
import com.caltaren.wrappers.location.poi.bean.SearchLocationPOI;
import com.blankj.utilcode.util.SPUtils;
import com.galvafen.caltaren.base.AppUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.network.RetrofitManager;
import com.galvafen.caltaren.network.utils.SchedulerUtils;
import com.galvafen.caltaren.utils.MD5Util;

import java.util.Map;
import java.util.TreeMap;

public class TencentServiceAPI {

    /**
     * Base URL for Retrofit; relative paths in ITencentServiceApi resolve against it. The setting
     * key_map_host, beside the app's host setting, names another (a stand-in of the service).
     */
    private static final String URL_LOCATION_SERVICE_API = "https://apis.map.qq.com/";
    /**
     * Names passed to AppUtils.getMetaData. The secret is only appended to the signing string in
     * addSign and is never sent as a parameter, while the map key is both sent and signed.
     */
    private static final String META_TENCENT_SECRET = "TencentMapSecret";
    private static final String META_TENCENT_MAP = "TencentMapSDK";

    /**
     * Page size used by getPOIs inside poi_options and by searchPOIs as page_size; the caller's
     * pageIndex picks the page.
     */
    public static final int PAGE_SIZE = 20;

    private static String getAppKey() {
        return AppUtils.getMetaData(BaseApp.getInstance(), META_TENCENT_MAP);
    }

    private static String getAppSecret() {
        return AppUtils.getMetaData(BaseApp.getInstance(), META_TENCENT_SECRET);
    }

    /**
     * Reads key_map_host from SPUtils on every call, falling back to URL_LOCATION_SERVICE_API, and
     * builds the service from RetrofitManager with that base URL and its default builder.
     */
    private static <T> T api(Class<T> clz) {
        return RetrofitManager.getInstance()
                .retrofit(SPUtils.getInstance("").getString("key_map_host", URL_LOCATION_SERVICE_API), RetrofitManager.getInstance().defaultBuilder())
                .create(clz);
    }

    /**
     * Reverse-geocodes lat,lng and asks for one page of nearby POIs; on success successAction
     * receives only the result Content, not the whole response.
     */
    public static void getPOIs(final double lat,
                               final double lng,
                               final int pageIndex,
                               final OnNextAction<LocationPOI.Content> successAction,
                               final OnNextAction<String> failAction) {
        String appKey = getAppKey();
        // Java's double formatting turns lat 22.5 and lng 114.0 into "22.5,114.0", and this same
        // string is both signed and sent.
        String location = lat + "," + lng;
        int isPOI = 1;
        // With PAGE_SIZE 20 and pageIndex 2 this is "page_size=20;page_index=2", sent as a single
        // poi_options value.
        String pageSize = "page_size=" + PAGE_SIZE + ";page_index=" + pageIndex;
        // The map must hold exactly the values passed to getPOIs below, or the signature won't
        // match the query. TreeMap orders them get_poi, key, location, poi_options for addSign.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("location", location);
        treeMap.put("get_poi", String.valueOf(isPOI));
        treeMap.put("key", appKey);
        treeMap.put("poi_options", pageSize);
        String sig = addSign(ITencentServiceApi.URL_GETPOI, treeMap);
        api(ITencentServiceApi.class)
                .getPOIs(location, isPOI, appKey, pageSize, sig)
                .compose(SchedulerUtils.ioToMain())
                .doOnError(throwable -> LogWrapper.e("api", String.format("got api error >> %s \n cause >> %s", throwable, throwable.getCause())))
                .subscribe(locationPOI -> {
                    // status is a boxed Integer, so a missing status throws a NullPointerException
                    // on unboxing. RxJava hands that to the error consumer below, which reports it
                    // through failAction.
                    if (locationPOI.status == LocationPOI.SUCCESS
                            && locationPOI.result != null) {
                        if (successAction != null) {
                            successAction.onNext(locationPOI.result);
                        }
                    } else {
                        if (failAction != null) {
                            failAction.onNext(TextUtils.isEmpty(locationPOI.message) ? "unknow error" : locationPOI.message);
                        }
                    }
                }, throwable -> {
                    // Receives network, HTTP and parsing errors already logged by doOnError; a
                    // throwable with no message yields "unknow error".
                    throwable.printStackTrace();
                    if (failAction != null) {
                        failAction.onNext(TextUtils.isEmpty(throwable.getMessage()) ? "unknow error" : throwable.getMessage());
                    }
                });
    }

    /**
     * Searches for a keyword within one region. Unlike getPOIs, success passes the whole
     * SearchLocationPOI, so callers read count and data themselves.
     */
    public static void searchPOIs(final String keyword,
                                  final String region,
                                  final int pageIndex,
                                  final OnNextAction<SearchLocationPOI> successAction,
                                  final OnNextAction<String> failAction) {
        String appKey = getAppKey();
        // For region "Shenzhen" the boundary becomes "region(Shenzhen,0)"; the region goes in
        // unencoded both here and in the signed string.
        String boundary = "region(" + region + ",0)";
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("keyword", keyword);
        treeMap.put("boundary", boundary);
        treeMap.put("page_size", String.valueOf(PAGE_SIZE));
        treeMap.put("page_index", String.valueOf(pageIndex));
        treeMap.put("key", appKey);
        // The sorted keys give the signing string
        // "/ws/place/v1/search?boundary=...&key=...&keyword=...&page_index=...&page_size=20"
        // before the secret is appended.
        String sig = addSign(ITencentServiceApi.URL_SEARCHPOI, treeMap);
        api(ITencentServiceApi.class)
                .searchPOIs(keyword, boundary, PAGE_SIZE, pageIndex, appKey, sig)
                .compose(SchedulerUtils.ioToMain())
                .doOnError(throwable -> LogWrapper.e("api", String.format("got api error >> %s \n cause >> %s", throwable, throwable.getCause())))
                .subscribe(locationPOI -> {
                    if (locationPOI.status == SearchLocationPOI.SUCCESS
                            && locationPOI.data != null) {
                        if (successAction != null) {
                            successAction.onNext(locationPOI);
                        }
                    } else {
                        if (failAction != null) {
                            failAction.onNext(TextUtils.isEmpty(locationPOI.message) ? "unknow error" : locationPOI.message);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (failAction != null) {
                        failAction.onNext(TextUtils.isEmpty(throwable.getMessage()) ? "unknow error" : throwable.getMessage());
                    }
                });
    }

    /**
     * Parses an address within a region into a single POI; note that the parameter order here
     * differs from the service call, which takes address first.
     */
    public static void parsePOI(
            final String region,
            final String address,
            final OnNextAction<POI> successAction,
            final OnNextAction<String> failAction) {
        String appKey = getAppKey();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("region", region);
        treeMap.put("address", address);
        treeMap.put("key", appKey);
        // Signed with URL_GETPOI as the path; the sorted keys are address, key, region.
        String sig = addSign(ITencentServiceApi.URL_GETPOI, treeMap);
        api(ITencentServiceApi.class)
                .parsePOI(address, region, appKey, sig)
                .compose(SchedulerUtils.ioToMain())
                .doOnError(throwable -> LogWrapper.e("api", String.format("got api error >> %s \n cause >> %s", throwable, throwable.getCause())))
                .subscribe(parseLocationPOI -> {
                    if (parseLocationPOI.status == ParseLocationPOI.SUCCESS
                            && parseLocationPOI.result != null) {
                        if (successAction != null) {
                            successAction.onNext(parseLocationPOI.result);
                        }
                    } else {
                        if (failAction != null) {
                            failAction.onNext(TextUtils.isEmpty(parseLocationPOI.message) ? "unknow error" : parseLocationPOI.message);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (failAction != null) {
                        failAction.onNext(TextUtils.isEmpty(throwable.getMessage()) ? "unknow error" : throwable.getMessage());
                    }
                });
    }

    /**
     * Builds path?k1=v1&k2=v2 from the TreeMap in ascending key order with raw, unencoded values
     * and drops the trailing ampersand. It then appends the secret directly with no separator and
     * returns MD5Util's digest of the whole string. Example: path "/p" with {b=2, a=1} and secret
     * S hashes "/p?a=1&b=2S".
     */
    private static String addSign(String api, TreeMap<String, String> treeMap) {
        StringBuilder builder = new StringBuilder();
        builder.append(api).append("?");
        for (Map.Entry<String, String> item : treeMap.entrySet()) {
            builder.append(item.getKey()).append("=").append(item.getValue()).append("&");
        }
        if (builder.length() > 0) {
            // Callers always pass at least one entry, so a trailing '&' exists here to remove.
            builder.deleteCharAt(builder.lastIndexOf("&"));
        }
        // logged without the secret appended below
        String signSource = builder.toString();
        builder.append(getAppSecret());
        LogWrapper.e("TencentServiceAPI", api + "的加签前字符串：" + signSource);
        // The returned digest is the value sent as the sig query parameter.
        String encodeString = MD5Util.getMD5String(builder.toString());
        LogWrapper.e("TencentServiceAPI", api + "的加签后字符串：" + encodeString);
        return encodeString;
    }
}
