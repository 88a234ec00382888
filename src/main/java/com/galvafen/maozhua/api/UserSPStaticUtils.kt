/*
 * Per-user preference store over SPUtils. Each call opens the file named by GlobalConfig.hostMode
 * joined with the current user id, so values saved under one user or host mode are not seen under
 * another. Writes pass true to SPUtils put, which commits synchronously instead of applying.
 */
package com.galvafen.maozhua.api

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils

object UserSPStaticUtils {

    /**
     * The file is resolved on every call rather than cached, so a change of user id takes effect
     * at once.
     */
    private fun getInstance(): SPUtils =
        SPUtils.getInstance(GlobalConfig.hostMode + UserInfoManager.getInstance().userId)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return getInstance().getBoolean(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return getInstance().getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return getInstance().getLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String? = ""): String {
        return getInstance().getString(key, defaultValue)
    }

    fun isLastSaveTodayByKey(key: String): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Defaulting to now makes the first call for a key return true. The stored time is
        // overwritten before the comparison, so the result concerns the previous save, not this
        // one.
        val lastSaveTime = getLong(key, currentTimeMillis)
        //更新时间
        put(key, currentTimeMillis)
        //时间比较判断
        return TimeUtils.isToday(lastSaveTime)
    }

    fun put(key: String, content: String) {
        getInstance().put(key, content, true)
    }

    fun put(key: String, value: Int) {
        getInstance().put(key, value, true)
    }

    fun put(key: String, value: Boolean) {
        getInstance().put(key, value, true)
    }

    fun put(key: String, value: Long) {
        getInstance().put(key, value, true)
    }

}
