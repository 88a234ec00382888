/*
 * Singleton that gets the user's province and city for a callback, either from Tencent location
 * updates or from a province/city picker. requestLocationPermission stores the activity and
 * callback; with location permission it starts automatic location, otherwise it opens the picker.
 * A 3-second timer and the shared hasCall flag make the first of a location result or the timeout
 * win, and the timeout falls back to the picker with a toast. clickLocationBtn,
 * isRequestPermissionSuccess and the picker all use the stored activity and callback, so
 * requestLocationPermission must be called first.
 */
package com.galvafen.miao.manager;

import android.app.Activity;
import android.os.Handler;

import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.galvafen.miao.R;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.mini.picker.PickerParam;
import com.galvafen.mini.picker.PickerWrapper;
import com.galvafen.mini.util.AsyncDBUtils;

import java.util.Objects;

public class GetLocationManager {
    private static volatile GetLocationManager instance = null;

    public static GetLocationManager getInstance() {
        if (null == instance) {
            synchronized (GetLocationManager.class) {
                if (null == instance) {
                    instance = new GetLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Last activity given to requestLocationPermission; the singleton keeps a strong reference to
     * it until the next call.
     */
    private Activity activity;
    /**
     * Becomes true once a location result is delivered or the timeout fires; autoLocation resets
     * it for each new attempt.
     */
    private boolean hasCall = false;
    private OnNextAction<LocationInfo> nextAction = null;

    /**
     * Timeout in milliseconds: 3 * 1000 = 3000.
     */
    private int LOCATION_TIMEOUT_TIME = 3 * 1000;


    public void requestLocationPermission(Activity activity, OnNextAction<LocationInfo> nextAction) {
        this.nextAction = nextAction;
        this.activity = activity;
        PermissionWrapper.checkAndRequestPermission(activity,
                AppConfig.LOCATION_PERMISSIONS, isSuccess -> {
                    // Objects.equals treats a null result as a denial and sends it to the picker.
                    if (Objects.equals(isSuccess, true)) {
                        autoLocation();
                    } else {
                        selectAddress();
                    }
                });
    }

    /**
     * Only a grant opens the picker; a denial does nothing.
     */
    public void clickLocationBtn() {
        PermissionWrapper.checkAndRequestPermission(activity,
                AppConfig.LOCATION_PERMISSIONS, isSuccess -> {
                    if (Objects.equals(isSuccess, true)) {
                        selectAddress();
                    }
                });
    }

    /**
     * For callers that receive the permission result themselves; it branches the same way as
     * requestLocationPermission.
     */
    public void isRequestPermissionSuccess(boolean isSuccess) {
        if (isSuccess) {
            autoLocation();
        } else {
            selectAddress();
        }
    }

    private void autoLocation() {
        hasCall = false;

        // 超时未定位成功则改为手动选择地址
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a location was already delivered, this does nothing; otherwise it sets the
                // flag first, so later location results are ignored.
                if (!hasCall) {
                    hasCall = true;
                    selectAddress();
                    ToastWrapper.showToast(RWrapper.getString(R.string.location_error));
                    ToastWrapper.cancelToast();
                }
            }
        }, LOCATION_TIMEOUT_TIME);

        // The "locating" toast is shown only while the activity is still alive.
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(() ->
                    ToastWrapper.showToast(RWrapper.getString(R.string.location_working)));
        }
        // Each call registers a new listener; updates after the first delivery return early
        // through hasCall.
        TencentLocationWrapper.getInstance()
                .startLocationCycle(new LocationListener());
    }

    class LocationListener implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            if (hasCall) {
                return;
            }
            // Ignores the callback's location and error, reading the wrapper's current location
            // instead; null means wait for the next update or the timeout.
            TencentLocation location = TencentLocationWrapper
                    .getInstance().getCurrentLocation();
            if (location == null) {
                return;
            }
            TencentLocationWrapper.getInstance()
                    .getCurrentLocationPOI(false, poi -> {
                        if (poi == null) {
                            // When no POI is found, nothing is delivered; a later location update
                            // or the timeout can still deliver a result if none has been yet.
                            return;
                        }
                        // province and city stay null when the POI has no ad_info.
                        LocationInfo locationInfo = new LocationInfo();
                        if (poi.ad_info != null) {
                            locationInfo.province = poi.ad_info.province;
                            locationInfo.city = poi.ad_info.city;
                        }
                        // Checked again here because the timeout can fire while the POI lookup is
                        // still pending.
                        if (!hasCall) {
                            hasCall = true;
                            ActionUtils.next(nextAction, locationInfo);
                        }
                    });
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    }

    /**
     * The picker opens with empty province and city and no area column.
     */
    public void selectAddress() {
        PickerParam pickerParam = new PickerParam();
        pickerParam.province = "";
        pickerParam.city = "";
        pickerParam.isShowArea = false;
        pickerParam.textColorCancel = RWrapper.getColor(R.color.text_black5);
        pickerParam.textColorConfirm = RWrapper.getColor(R.color.text_black5);
        // Picker data is initialised inside AsyncDBUtils.execute at most once; executeSuccess then
        // shows the picker.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                if (!PickerWrapper.getInstance().isInit()) {
                    PickerWrapper.getInstance().init();
                }
                return true;
            }

            @Override
            public void executeSuccess(Boolean isInit) {
                LoadingWrapper.getInstance().dismiss();
                if (Objects.equals(isInit, true)) {
                    PickerWrapper.getInstance()
                            .showPicker(activity, 3, pickerParam,
                                    null, result -> {
                                        LocationInfo locationInfo = new LocationInfo();
                                        locationInfo.province = result.province;
                                        locationInfo.city = result.city;
                                        // Picker results skip the hasCall check, so every
                                        // confirmation reaches nextAction, even after a timeout.
                                        ActionUtils.next(nextAction, locationInfo);
                                    });
                }
            }
        });
    }

    /**
     * Inner non-static class, so each instance holds a reference to the manager; either field may
     * be null.
     */
    public class LocationInfo {
        public String province, city;
    }
}
