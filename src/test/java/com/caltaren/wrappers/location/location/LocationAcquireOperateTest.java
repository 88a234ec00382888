package com.caltaren.wrappers.location.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caltaren.wrappers.location.ShadowTencentLocationManager;
import com.galvafen.miao.StandInApp;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, shadows = ShadowTencentLocationManager.class)
public class LocationAcquireOperateTest {

    /** Two screens each ask for one fix: each hears of one fix, and the first is not told again. */
    @Test
    public void eachSingleFixReachesOnlyItsCaller() {
        ShadowTencentLocationManager.fix = ShadowTencentLocationManager.at(30.2440, 120.1500, "Zhejiang", "Hangzhou");
        LocationAcquireOperate operate = new LocationAcquireOperate();
        List<String> heard = new ArrayList<>();
        operate.startSingleLocation(listener("first", heard));
        shadowOf(Looper.getMainLooper()).idle();
        operate.startSingleLocation(listener("second", heard));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first", "second"), heard);
    }

    private static TencentLocationListener listener(String name, List<String> heard) {
        return new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                heard.add(name);
            }

            @Override
            public void onStatusUpdate(String provider, int status, String desc) {
            }
        };
    }
}
