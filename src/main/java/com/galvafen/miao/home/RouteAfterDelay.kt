/*
 * Waits 200 ms, logs the Uri's url query parameter under the activity's tag, then passes it,
 * possibly null, to UrlHandlerManager.
 */
package com.galvafen.miao.home

import android.net.Uri
import android.util.Log
import com.galvafen.base.UrlHandlerManager
import kotlinx.coroutines.delay

/**
 * 200ms 延后交给 UrlHandlerManager 处理 url 参数。
 */
private suspend fun routeAfterDelay(data: Uri, activity: MainActivity) {
    delay(200)
    val url = data.getQueryParameter("url")
    Log.d(activity.simpleName, "router called $url")
    UrlHandlerManager.handleUrl(url)
}
