/*
 * Describes an app version offered by the server and tells callers whether to show it, force it,
 * and where to download it.
 */
package com.galvafen.maozhua.api.bean

import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.ali.transferOssUrl

data class AppVersionBean(
    val desc: String?,
    val minVersion: Int?,
    val pushTime: Long?,
    val updateType: Int?,
    val url: String?,
    val version: Int?,
    val versionName: String?
) {
    fun isInvalid(): Boolean {
        // A null version does not make the entry invalid here; only an empty url or version 0
        // does.
        return url.isNullOrEmpty() || version == 0
    }

    fun downUrl(): String {
        // With no url the result is an empty string.
        return url?.transferOssUrl() ?: ""
    }

    fun isShow(): Boolean {
        return if (!isInvalid()) {
            val offeredVersion = version ?: 0
            // Example: offered 12 against build 11 shows the update; a null version counts as 0.
            offeredVersion > GlobalConfig.VERSION_CODE.toInt()
        } else {
            false
        }
    }

    fun isForceUpdate(): Boolean {
        // Only updateType 2 forces the update; null or any other value does not.
        return updateType != null && updateType == 2
    }
}
