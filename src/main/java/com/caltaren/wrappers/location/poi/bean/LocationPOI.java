/*
 * Response of the reverse-geocoding call. TencentServiceAPI forwards result, the POI count and
 * list, only when status equals SUCCESS, and otherwise reports message.
 */
package com.caltaren.wrappers.location.poi.bean;

import java.util.List;

public class LocationPOI {
    public static final int SUCCESS = 0;
    /**
     * status :错误码
     */
    public Integer status;
    public String message;

    /**
     * 此次请求的唯一标识
     */
    public String request_id;

    /**
     * POI 周边搜索 请求成功时返回的内容
     */
    public Content result;

    public static class Content {
        public Integer poi_count;

        public List<POI> pois;
    }
}
