package com.galvafen.miao.other

import android.app.Application
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.galvafen.maozhua.api.UserInfoManager

/**
 * Starts the third-party services; the app calls it only once the user has agreed to the privacy
 * policy.
 */
class ThirdServiceManager {

    fun init(application: Application, isDev: Boolean) {
        XGPushConfig.enableDebug(application, isDev)
        // The push token is kept so that logging out can unbind it again (TPNSManager).
        XGPushManager.registerPush(application, RegisterPushCallback(null) { data, _ ->
            UserInfoManager.instance.updateTPNSToken(data.toString())
        })
    }

    companion object {
        val instance by lazy {
            ThirdServiceManager()
        }
    }
}
