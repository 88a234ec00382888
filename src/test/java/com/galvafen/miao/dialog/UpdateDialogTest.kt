package com.galvafen.miao.dialog

import android.app.DownloadManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.home.Deck
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.OldAccountApi

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class UpdateDialogTest {
    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** A newer version published on the backend is offered on the deck; its update button downloads the APK. */
    @Test
    fun publishedVersionIsOfferedAndDownloaded() {
        val apk = "apk of version 2890900".toByteArray()
        OldAccountApi.publishVersion(StandInApp.server, 2890900, "2.9.0", "Faster start", apk, false)
        Deck.signIn()
        val activity = Deck.start(cards = 0)
        Screens.idleUntil { Screens.dialog() is UpdateDialog }
        val root = Screens.dialog()!!.window!!.decorView
        assertTrue(Screens.texts(root).contains("Faster start"))
        assertTrue(Screens.click(root, "立即升级"))

        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        assertArrayEquals(apk, URL(shadowOf(downloads.getRequest(0)).uri.toString()).readBytes())
    }
}
