/*
 * A lazily created singleton facade joining three helpers: location acquisition, a map jump and a
 * POI picker. It also holds one caller-chosen POI. The POI builders read the last known fix from
 * the acquisition helper and copy its coordinates and region fields into POI beans. When no usable
 * fix is cached, they start a one-shot request with a null listener and hand back null now.
 * getCurrentLocationPOI either builds its result locally or resolves province and city through
 * TencentServiceAPI.parsePOI and answers asynchronously.
 */
package com.caltaren.wrappers.location;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.location.location.LocationAcquireOperate;
import com.caltaren.wrappers.location.map.TencentMapOperate;
import com.caltaren.wrappers.location.poi.LocationPOIOperate;
import com.caltaren.wrappers.location.poi.api.TencentServiceAPI;
import com.caltaren.wrappers.location.poi.bean.AdInfo;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;

/**
 * The three helpers are built once with the singleton, so every caller shares the same listener
 * list and picker state.
 */
public class TencentLocationWrapper {
    //腾讯定位
    private LocationAcquireOperate locationAcquireOperate = new LocationAcquireOperate();
    //腾讯地图
    private TencentMapOperate tencentMapOperate = new TencentMapOperate();
    //腾讯 腾讯地图POI搜索
    private LocationPOIOperate locationPOIOperate = new LocationPOIOperate();

    /**
     * Only stored and returned by the accessors below; nothing else in this class reads it.
     */
    private POI selectPOI;

    private static volatile TencentLocationWrapper     instance;
    private static final String        TAG = TencentLocationWrapper.class.getName();

    /**
     * Private so that instances come only from getInstance.
     */
    private TencentLocationWrapper() {

    }

    public static TencentLocationWrapper getInstance() {
        // Double-checked lazy init; instance is volatile, so the outer unsynchronized read only
        // sees a fully built instance.
        if (instance == null) {
            synchronized (TencentLocationWrapper.class) {
                if (instance == null) {
                    instance = new TencentLocationWrapper();
                }
            }
        }
        return instance;
    }


    public POI getSelectPOI() {
        return selectPOI;
    }

    public void setSelectPOI(POI selectPOI) {
        this.selectPOI = selectPOI;
    }

    /**
     * Periodic updates with the helper's defaults (10 s interval); the listener joins the shared
     * list and stays there until removed.
     */
    public void startLocationCycle(TencentLocationListener listener) {
        locationAcquireOperate.startLocation(listener);
    }

    /**
     * One fresh fix; the helper drops this listener from its list after the fix is dispatched.
     */
    public void startLocationSingle(TencentLocationListener listener) {
        locationAcquireOperate.startSingleLocation(listener);
    }

    /**
     * Null when the SDK has no cached fix yet; this call does not start a request.
     */
    public TencentLocation getCurrentLocation() {
        return locationAcquireOperate.getLastLocation();
    }


    //获取当前位置PIO ,可选择是显示统一直辖市显示区县还是具体位置
    public void getCurrentLocationPOI(boolean showDetailAddress, @NonNull OnNextAction<POI> action) {
        // Uses only the cached fix, so the result reflects the last update rather than a new
        // measurement.
        TencentLocation location = locationAcquireOperate.getLastLocation();
        // A fix passes if it has a province or a city; for example an empty city with a province
        // set still passes, and the titles below become empty.
        if (location != null && (!TextUtils.isEmpty(location.getProvince()) || !TextUtils.isEmpty(location.getCity()))) {
            // Detail branch answers synchronously, using the city code as adcode and the street as
            // district.
            if (showDetailAddress) {
                POI poi = new POI();
                poi.title = location.getCity();
                poi.address = location.getAddress();
                poi.location = new com.caltaren.wrappers.location.poi.bean.Location();
                poi.location.lat = location.getLatitude();
                poi.location.lng = location.getLongitude();
                poi.ad_info = new AdInfo();
                poi.ad_info.adcode = location.getCityCode();
                poi.ad_info.city = location.getCity();
                poi.ad_info.province = location.getProvince();
                poi.ad_info.district = location.getStreet();
                action.onNext(poi);
            } else {
                // Asynchronous branch: action is invoked from the API callbacks, and both a null
                // response and an error end in onNext(null).
                TencentServiceAPI.parsePOI(location.getProvince(), location.getCity(), poiResponse -> {
                    //构造自定义POI数据
                    if (poiResponse != null) {
                        //修改 将名称修改为城市名
                        poiResponse.address = location.getCity();
                        poiResponse.title = location.getCity();
                        // The response may arrive without ad_info; creating one keeps the region
                        // assignments below from throwing.
                        if (poiResponse.ad_info == null) {
                            poiResponse.ad_info = new AdInfo();
                        }
                        poiResponse.ad_info.city = location.getCity();
                        poiResponse.ad_info.province = location.getProvince();
                        poiResponse.ad_info.district = location.getStreet();
                        action.onNext(poiResponse);
                    } else {
                        action.onNext(null);
                    }
                }, error -> {
                    // Errors are only logged; the caller sees null, the same as an empty response.
                    LogWrapper.e(TAG, error);
                    action.onNext(null);
                });
            }
        } else {
            // With no usable fix, this starts a fresh one-shot request with no listener of its
            // own, and the caller still gets null right away.
            startLocationSingle(null);
            action.onNext(null);
        }
    }

    /**
     * Returns null when no fix is cached, and also starts a one-shot request; otherwise builds a
     * placeholder POI at the current coordinates, with the caller's text formatted into the
     * address resource.
     */
    public POI getCustomLocationPOI(String address) {
        POI poi = null;
        TencentLocation location = locationAcquireOperate.getLastLocation();
        if (location == null) {
            startLocationSingle(null);
        } else {
            //构造自定义POI数据
            poi = new POI();
            // Fixed id shared by every POI built here, so callers can tell this local entry by id.
            poi.id = "LOCAL_CUSTOM";
            poi.title = RWrapper.getString(R.string.location_no_search_data);
            poi.address =  RWrapper.getString(R.string.location_no_search_address, address);
            poi.location = new com.caltaren.wrappers.location.poi.bean.Location();
            poi.location.lat = location.getLatitude();
            poi.location.lng = location.getLongitude();
            poi.ad_info = new AdInfo();
            poi.ad_info.adcode = location.getCityCode();
            poi.ad_info.city = location.getCity();
            poi.ad_info.province = location.getProvince();
            poi.ad_info.district = location.getStreet();
        }
        return poi;
    }

    /**
     * Same null and request behaviour as getCustomLocationPOI, but the POI carries only the fixed
     * id, a title resource and coordinates, with no address or ad_info.
     */
    public POI getNoShowPOI() {
        POI poi = null;
        TencentLocation location = locationAcquireOperate.getLastLocation();
        if (location == null) {
            startLocationSingle(null);
        } else {
            //构造自定义POI数据
            poi = new POI();
            poi.id = "LOCAL_NO_SHOW";
            poi.title = RWrapper.getString(R.string.location_no_show);
            poi.location = new com.caltaren.wrappers.location.poi.bean.Location();
            poi.location.lat = location.getLatitude();
            poi.location.lng = location.getLongitude();
        }
        return poi;
    }

    /**
     * 打开地图导航
     */
    public void jumpTencentMap(Activity activity, POI mapPOI) {
        tencentMapOperate.jumpMap(activity, mapPOI);
    }


    /**
     * 打开地图
     */
    public void choosePOI(Activity activity, OnNextAction<POI> onPOISelect) {
        // The user's pick reaches onPOISelect through the shared locationPOIOperate.
        locationPOIOperate.choosePOI(activity, onPOISelect);
    }


    /**
     * 触发关闭地图事件
     */
    public void onPOISelect() {
        locationPOIOperate.onAction();
    }
}
