package com.galvafen.maozhua.api

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils

object UserSPStaticUtils {

    /**
     * Preferences are per host mode and per user id, so switching account or host reads a separate
     * store.
     */
    private fun getInstance(): SPUtils =
        SPUtils.b(GlobalConfig.getHostMode() + UserInfoManager.getInstance().userId)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return getInstance().a.getBoolean(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return getInstance().a.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return getInstance().a.getLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String? = ""): String {
        return getInstance().a.getString(key, defaultValue)
    }

    /**
     * Reads and then overwrites the timestamp, so a second call on the same day sees the time just
     * written. On first use the default is now, which counts as today.
     */
    fun isLastSaveTodayByKey(key: String): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val lastSaveTime = getLong(key, currentTimeMillis)
        //更新时间
        put(key, currentTimeMillis)
        //时间比较判断
        return TimeUtils.b(lastSaveTime)
    }

    fun put(key: String, content: String) {
        getInstance().d(key, content, true)
    }

    fun put(key: String, value: Int) {
        getInstance().c(value, key, true)
    }

    fun put(key: String, value: Boolean) {
        getInstance().e(key, value, true)
    }

    fun put(key: String, value: Long) {
        // commit writes synchronously, like the other put overloads that pass true.
        getInstance().a.edit().putLong(key, value).commit()
    }

}
