// Stand-in for ByteDance RangersAppLog (analytics, not served), under the R8-renamed names that
// App.kt, AccountWrapper.kt and AnalyseManager.kt call: `a` is the default instance, `b` the
// "default instance initialized" flag, `q` a switch the app sets, `k` = init, `r` = set user
// unique id, `n` = report event. It keeps the state and sends nothing.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

public class AppLog {
    public static final AppLog a = new AppLog();
    public static boolean b;

    public boolean q;

    public void k(Context context, InitConfig config) {
    }

    public void r(String userUniqueId) {
    }

    public void n(String event, JSONObject params) {
    }
}
