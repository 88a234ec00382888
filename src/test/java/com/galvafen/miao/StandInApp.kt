package com.galvafen.miao

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import stubs.backend.StubServer

/**
 * The application the tests run (`@Config(application = StandInApp::class)`): before the app's
 * own setup, the stand-in backend is running and the host setting points at it, as the developer
 * menu writes it (mode "dev", dev host = the backend's address); then the app's own App runs.
 */
class StandInApp : App() {

    override fun attachBaseContext(base: Context) {
        // "spUtils" is the file behind utilcode's SPUtils.getInstance(""), which GlobalConfig reads.
        base.getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit()
            .putString("key_host_name", "dev")
            .putString("key_dev_host", server.address())
            .commit()
        super.attachBaseContext(base)
    }

    override fun initMain() {
        // Robolectric starts no content provider of the manifest, so WorkManager (the websocket's
        // heartbeat) is started here as androidx.startup's InitializationProvider starts it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().build())
        super.initMain()
    }

    companion object {
        /** One backend per test JVM. */
        val server: StubServer by lazy { StubServer.start(0) }
    }
}
