/*
 * Response of the keyword search; TencentServiceAPI treats it as successful when status equals
 * SUCCESS and data is non-null.
 */
package com.caltaren.wrappers.location.poi.bean;

import java.util.List;

public class SearchLocationPOI {
    public static final int SUCCESS = 0;
    /**
     * status :错误码
     */
    public Integer status;
    public String message;

    public Integer count;

    public List<POI> data;
}
