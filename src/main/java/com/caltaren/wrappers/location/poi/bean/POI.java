package com.caltaren.wrappers.location.poi.bean;

import java.io.Serializable;

/**
 * 腾讯位置服务返回的一个地点；isSelect为列表中是否选中
 */
public class POI implements Serializable {
    public String id;
    public String title;
    public String address;
    public Location location;
    public AdInfo ad_info;
    public boolean isSelect;
}
