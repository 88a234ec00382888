/*
 * Waits 200 ms, then reads group_id from a deep-link Uri and asks the MainPanel singleton to
 * insert that card; without group_id nothing happens.
 */
package com.galvafen.miao.home

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.delay

/**
 * 200ms 延后处理 group 插卡请求。
 */
private suspend fun MainActivity.insertGroupAfterDelay(data: Uri) {
    delay(200)
    val groupId = data.getQueryParameter("group_id")
    if (groupId != null) {
        Log.d(simpleName, "insert group called $groupId")
        MainPanel.getInstance().insertGroupCard(groupId)
    }
}
