package com.galvafen.miao.account.dev

import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.Screens
import com.galvafen.miao.SplashActivity
import com.galvafen.miao.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DevelopActivityTest {
    /** Choosing another host in the developer menu stores it and restarts the app on it. */
    @Test
    fun hostSwitchRestartsOnTheChosenHost() {
        val activity = Robolectric.buildActivity(DevelopActivity::class.java).setup().get()
        activity.binding.rbHostProd.performClick()
        val app = shadowOf(activity.application)
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals("prod", GlobalConfig.hostMode)
    }
}
