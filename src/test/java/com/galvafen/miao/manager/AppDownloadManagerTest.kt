package com.galvafen.miao.manager

import android.app.DownloadManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvafen.mini.DaoWrapper
import com.galvafen.miao.R
import com.galvafen.miao.StandInApp
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.OldAccountApi

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AppDownloadManagerTest {

    /** The main screen's check finds the version the backend publishes; "update now" downloads its APK. */
    @Test
    fun downloadsThePublishedUpdate() {
        val apk = "apk of version 90".toByteArray()
        OldAccountApi.publishVersion(StandInApp.server, 90, "9.0", "Faster start", apk, false)
        DaoWrapper.initDB(RuntimeEnvironment.getApplication(), false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        AppDownloadManager.getInstance().checkVersion(activity, true)
        for (i in 0 until 250) {
            if (ShadowDialog.getLatestDialog()?.isShowing == true) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals("Faster start", dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        dialog.findViewById<TextView>(R.id.btn_sure)!!.performClick()

        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val uri = shadowOf(downloads.getRequest(0)).uri
        assertArrayEquals(apk, URL(uri.toString()).readBytes())
    }
}
