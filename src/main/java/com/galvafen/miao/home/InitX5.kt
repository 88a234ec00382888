package com.galvafen.miao.home

import android.util.Log
import com.tencent.smtt.sdk.QbSdk
import com.galvafen.maozhua.api.GlobalConfig
import kotlinx.coroutines.delay

internal suspend fun initX5(activity: MainActivity) {
    // 延迟加载
    delay(1000)
    // Settings are applied before initX5Environment so that init uses them.
    val settings = mapOf<String, Any>(
            "use_speedy_classloader" to true,
            "use_dexloader_service" to true
    )
    QbSdk.initTbsSettings(settings)
    QbSdk.initX5Environment(activity, object : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {
            Log.d(MainActivity.TAG, "onCoreInitFinished() called")
        }

        // x5Init is set even when isX5 is false; only x5CoreLoaded tells whether the X5 core loaded.
        override fun onViewInitFinished(isX5: Boolean) {
            GlobalConfig.x5Init = true
            GlobalConfig.x5CoreLoaded = isX5
            Log.d(MainActivity.TAG, "onViewInitFinished() called with: isX5 = $isX5")
        }
    })
}
