/*
 * Opens the map screen at a POI's latitude and longitude, but only when both are present.
 */
package com.caltaren.wrappers.location.map;

import android.app.Activity;

import com.caltaren.wrappers.location.ITencentLocationOperate;
import com.caltaren.wrappers.location.poi.bean.POI;

public class TencentMapOperate implements ITencentLocationOperate {

    /**
     * 跳转到腾讯地图
     *
     * @param poi 传入的poi必须带经纬度
     */
    public void jumpMap(Activity act, POI poi) {
        // A latitude or longitude below 1, such as 0.0, counts as missing. In that case the call
        // returns without opening anything.
        if (poi == null || poi.location == null || poi.location.lat == null || poi.location.lat < 1
                || poi.location.lng == null || poi.location.lng < 1) {
            return;
        }
        TencentMapActivity.jump(act, poi.location.lat, poi.location.lng);
    }

}
