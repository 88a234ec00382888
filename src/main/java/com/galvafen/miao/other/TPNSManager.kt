/*
 * Lazily created singleton for push teardown. unregisterPush first unregisters the device from
 * TPNS, then asks the account service to unbind the stored token from the current user.
 */
package com.galvafen.miao.other

import com.tencent.android.tpush.XGPushManager
import com.galvafen.base.BaseApp
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.account.AccountWrapper

class TPNSManager {

    companion object {
        /**
         * The JvmName keeps the property getter from clashing on the JVM with the explicit
         * getInstance function below.
         */
        @get:JvmName("instanceValue")
        val instance by lazy {
            TPNSManager()
        }

        fun getInstance() = instance
    }

    suspend fun unregisterPush() {
        XGPushManager.unregisterPush(BaseApp.currentActivity)
        val userInfoManager = UserInfoManager.getInstance()
        try {
            AccountWrapper.instance.unbindDevice(
                userInfoManager.tPnsToken,
                userInfoManager.currentUserInfo?.userId ?: 0L
            )
        } catch (e: Exception) {
            // Unbind errors are only printed, so callers of unregisterPush never see them.
            e.printStackTrace()
        }
    }
}
