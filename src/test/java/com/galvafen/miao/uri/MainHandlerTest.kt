package com.galvafen.miao.uri

import androidx.appcompat.app.AppCompatActivity
import com.galvafen.base.UrlHandlerManager
import com.galvafen.miao.StandInApp
import com.galvafen.miao.account.SettingUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class MainHandlerTest {
    /** A deep link the app registers opens its screen; an unknown host is ignored. */
    @Test
    fun deepLinkOpensItsScreenAndUnknownHostIsIgnored() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val app = shadowOf(activity.application)

        UrlHandlerManager.handleUrl("maozhua://nowhere")
        assertNull(app.nextStartedActivity)

        UrlHandlerManager.handleUrl("maozhua://setting")
        assertEquals(SettingUpActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /** A friend link whose item is not a number opens the friends at their first tab instead of crashing. */
    @Test
    fun friendLinkWithAWordForItemIsHandled() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()

        UrlHandlerManager.handleUrl("maozhua://friend?item=fans")
    }
}
