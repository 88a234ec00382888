/*
 * Response of the address-parsing call; TencentServiceAPI passes result on only when status equals
 * SUCCESS.
 */
package com.caltaren.wrappers.location.poi.bean;

public class ParseLocationPOI {
    public static final int SUCCESS = 0;

    /**
     * status :错误码
     */
    public Integer status;
    public String message;

    /**
    * POI 地址解析请求成功时返回的内容
    */
    public POI result;
}
