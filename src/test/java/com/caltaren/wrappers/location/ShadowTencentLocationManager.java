package com.caltaren.wrappers.location;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * The device's part of the location SDK, for the tests: the SDK loads its engine on a device at run
 * time, so on the JVM its manager has no fix. A test sets the fix the device would have.
 */
@Implements(TencentLocationManager.class)
public class ShadowTencentLocationManager {
    /** The device's current fix; null while it has none. */
    public static TencentLocation fix;

    @Implementation
    protected TencentLocation getLastKnownLocation() {
        return fix;
    }

    /** A fresh fix is the current one, reported on the looper. */
    @Implementation
    protected int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        TencentLocation now = fix;
        if (now != null) new Handler(looper).post(() -> listener.onLocationChanged(now, TencentLocation.ERROR_OK, "OK"));
        return 0;
    }

    /** A fix at the point, in the province and city, as the SDK reports one (no street or code). */
    public static TencentLocation at(double lat, double lng, String province, String city) {
        Map<String, Object> values = Map.of("getLatitude", lat, "getLongitude", lng, "getProvince", province,
                "getCity", city, "toString", city + " " + lat + "," + lng);
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(),
                new Class<?>[] {TencentLocation.class}, (proxy, method, args) -> values.get(method.getName()));
    }
}
