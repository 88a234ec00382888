package com.galvafen.miao

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.account.phone.LoginPhoneActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SplashActivityTest {
    /** First run: the privacy dialog; agreeing opens the login screen (quick login is off). */
    @Test
    fun firstRunAsksForPrivacyThenLogsIn() {
        UserInfoManager.instance.logout() // nobody signed in yet (an earlier test may have)
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertSame(activity.privacyDialog, Screens.dialog())

        activity.privacyDialog.binding!!.btnSure.performClick()
        val app = shadowOf(activity.application)
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(LoginPhoneActivityV2::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
