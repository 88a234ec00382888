// Stand-in for the Tencent Cloud COS tracking SDK (com.tencent.qcloud.track, not served): a(...) is
// the R8-renamed "report an event" that androidx/room/e_2.kt calls; nothing is reported.
package com.tencent.qcloud.track.service;

import java.util.Map;

public class BeaconTrackService {
    public static void a(BeaconTrackService service, String eventCode, Map<?, ?> params) {
    }
}
