/*
 * Sends named analytics events to AppLog, converting the attribute map to a JSONObject, or passing
 * null when the map is null or empty.
 */
package com.galvafen.miao.other

import com.bytedance.applog.AppLog
import org.json.JSONObject

object AnalyseManager {
    var enabled = false

    fun reportEvent(event: String?, map: Map<String, Any>?) {
        if (map.isNullOrEmpty()) {
            AppLog.a.n(event, null)
        } else {
            AppLog.a.n(event, JSONObject(map))
        }
    }
}
