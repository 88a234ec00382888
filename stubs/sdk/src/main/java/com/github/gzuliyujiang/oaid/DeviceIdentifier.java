// Stand-in for Android_CN_OAID's DeviceIdentifier (not served): apps may not read the IMEI, so
// it answers with an empty identifier, as the library does when the system refuses.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceIdentifier {
    public static String getIMEI(Context context) {
        return "";
    }
}
