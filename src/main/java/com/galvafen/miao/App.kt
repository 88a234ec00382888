/*
 * Sets up the process at startup. It writes fixed values into the shared GlobalConfig and runs the
 * base class setup. It then starts the utility and router libraries, the AppLog analytics SDK, the
 * default preference store, third-party services, the UI mode, URL handling, voice and the
 * database. Later steps read what earlier ones leave behind: the AppLog config takes the channel,
 * and the preference reads need the default store chosen first. The voice call controller is built
 * lazily on first access, not in initMain.
 */
package com.galvafen.miao

import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.UriConfig
import com.bytedance.applog.log.LoggerImpl
import com.galvafen.base.BaseApp
import com.galvafen.base.UrlHandlerManager
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.other.ThirdServiceManager
import com.galvafen.miao.uri.MainHandler

/**
 * Global config must be filled in before super.initMain(), because the base class
 * and later steps read these values.
 */
open class App : BaseApp() {
    override fun initMain() {
        GlobalConfig.APP_TYPE = "mobile-android"
        GlobalConfig.APP_NAME = "soul_soup"
        GlobalConfig.APP_CHANNEL = if ("".isEmpty()) "yyb" else ""
        GlobalConfig.VERSION_CODE = "2890801"
        GlobalConfig.APPLICATION_ID = "com.galvafen.miao"
        // With isDev fixed at false, the debug log below is skipped and ThirdServiceManager
        // receives false.
        GlobalConfig.isDev = false

        super.initMain()

        Log.i(
            "AppInfo",
            "initMain \nchannel: ${GlobalConfig.APP_CHANNEL} \nversion: ${GlobalConfig.VERSION_CODE} "
        )
        if (GlobalConfig.isDev) {
            Log.i("AppInfo", "debug mode")
        }

        // Utils
        Utils.init(this)
        ARouter.init(this)

        // InitConfig takes the channel assigned above, so the GlobalConfig writes must come first.
        val config = InitConfig(GlobalConfig.APP_CHANNEL)
        val urlConfig = UriConfig.Builder()
        urlConfig.a = "https://gator.volces.com/service/2/device_register/"
        urlConfig.b = "https://gator.volces.com/service/2/device_update"
        urlConfig.c = "https://gator.volces.com/service/2/app_alert_check/"
        urlConfig.i = "https://gator.volces.com/service/2/attribution_data"
        urlConfig.h = "https://gator.volces.com/service/2/alink_data"
        urlConfig.d = arrayOf("https://gator.volces.com/service/2/app_log/")
        urlConfig.e = "https://gator.volces.com/service/2/log_settings/"
        urlConfig.f = "https://gator.volces.com/service/2/abtest_config/"
        urlConfig.g = "https://gator.volces.com/service/2/profile/"
        config.e = urlConfig.a()
        config.b = false
        config.f = true
        config.h = false

        val appLog = AppLog.a
        appLog.q = true
        // The default AppLog instance may only be initialized once
        synchronized(AppLog::class.java) {
            // AppLog.b is tested and set inside the lock on AppLog's class object, so of
            // concurrent callers only one reaches appLog.k. Any later call only logs the assertion
            // and does not throw.
            if (!AppLog.b) {
                AppLog.b = true
                // config.g is given "applog_stats" only when it is still empty, so a value set
                // earlier is kept.
                if (TextUtils.isEmpty(config.g) && !TextUtils.isEmpty("applog_stats")) {
                    config.g = "applog_stats"
                }
                // appLog.k receives this application and the config assembled above, so every
                // config field must be set before this call.
                appLog.k(this, config)
            } else {
                LoggerImpl.u().l(
                    "[Assert failed] {}",
                    null,
                    "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`"
                )
            }
        }

        // The default store depends on GlobalConfig.hostMode, which this method does not set:
        // "dev" selects the test file and any other value the normal one. Every SPStaticUtils read
        // below uses this store.
        SPStaticUtils.setDefaultSPUtils(SPUtils.getInstance(if (GlobalConfig.hostMode == "dev") "maozhua_test" else "maozhua"))
        val CHECK_GUIDE = "HKJ67321^&%"
        SPStaticUtils.getBoolean(CHECK_GUIDE, false)
        GlobalConfig.showProjectToast = false

        // The default is true, so while the key is absent, as on a fresh install, the third-party
        // services are not started. They start only after false has been stored.
        val currentGuideVersion = SPStaticUtils.getBoolean(
            "KJHK&76832%Vbppp", true
        )

        if (!currentGuideVersion) {
            ThirdServiceManager.instance.init(this, GlobalConfig.isDev)
        }

        try {
            // Forces light mode; any Throwable is swallowed so startup goes on.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } catch (ignore: Throwable) {

        }

        // Adds MainHandler to UrlHandlerManager's shared handlers list.
        UrlHandlerManager.handlers.add(MainHandler)
        // Sets up the voice rooms' engine and float button once for the process.
        com.jalvovio.im.voice.manager.IMManager.getInstance().initVoice(this, android.view.WindowManager.LayoutParams())
        // Opens the hosts and database at start.
        initDB(this, true)
    }

    /** The chat's voice call controller, one for the process. */
    val voiceCallController by lazy { com.galvafen.miao.chat.group.VoiceCallController(this).apply { initRtcEngine() } }

    companion object {
        /** Opens the database; AppProvider opens it again with the user after a sign-in. */
        @JvmStatic
        fun initDB(context: android.content.Context, withUser: Boolean) = com.galvafen.mini.DaoWrapper.initDB(context, withUser)
    }
}
