package com.galvafen.miao

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import java.io.File
import java.util.jar.JarFile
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
            // the map web service the place picker asks (TencentServiceAPI), answered by the backend too
            .putString("key_map_host", "http://${server.address()}/")
            .commit()
        // ARouter (App) reads its route classes from the list an earlier start found in the dex and
        // kept in SP_AROUTER_CACHE for this version; the JVM has no dex, so the list is kept here from
        // the class path, as the device holds it.
        val dir = "com/alibaba/android/arouter/routes/"
        val routes = javaClass.classLoader!!.getResources(dir).toList().flatMap { url ->
            if (url.protocol == "jar") JarFile(url.path.substringAfter("file:").substringBefore("!")).use { jar ->
                jar.entries().toList().map { it.name }.filter { it.startsWith(dir) }
            } else File(url.toURI()).list()!!.map { dir + it }
        }.filter { it.endsWith(".class") }.map { it.removeSuffix(".class").replace('/', '.') }.toSet()
        val info = base.packageManager.getPackageInfo(base.packageName, 0)
        base.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", routes)
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", @Suppress("DEPRECATION") info.versionCode)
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
