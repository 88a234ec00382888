// Stand-in for Huawei Health Kit (not served): there is no Huawei Health service on this device,
// so the controllers answer "not authorized" / "no data".
package com.huawei.hms.hihealth;

import android.content.Context;

public class HuaweiHiHealth {
    public static SettingController getSettingController(Context context) {
        return new SettingController(context);
    }

    public static DataController getDataController(Context context) {
        return new DataController();
    }

    public static ConsentsController getConsentsController(Context context) {
        return new ConsentsController();
    }
}
