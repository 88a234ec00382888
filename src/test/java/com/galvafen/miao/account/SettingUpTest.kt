package com.galvafen.miao.account

import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.account.phone.LoginPhoneActivityV2
import com.galvafen.miao.dialog.TeenagerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SettingUpTest {
    private fun open(phone: String): SettingUpActivity {
        UserInfoManager.instance.updateToken(StandInApp.server.signIn(phone))
        return Robolectric.buildActivity(SettingUpActivity::class.java).setup().get()
    }

    /** Turning teenager mode on asks for a password, which then switches the mode on. */
    @Test
    fun teenagerModeTakesAPassword() {
        val activity = open("13800000011")
        activity.binding.teenagerModeSwitch.performClick()
        Screens.idleUntil { Screens.dialog() is TeenagerDialog }
        val dialog = Screens.dialog() as TeenagerDialog
        dialog.binding!!.etPwd.setText("123456")
        dialog.binding!!.confirmButton.performClick()
        Screens.idleUntil { activity.settingViewModel.teenagerModeEnabled.get() }
        assertEquals("123456", GlobalConfig.teenagerPassword)
    }

    /** Logging out after confirming clears the session and opens the log-in screen. */
    @Test
    fun logoutReturnsToLogin() {
        val activity = open("13800000012")
        activity.binding.logoutRow.performClick()
        Screens.idleUntil { Screens.dialog() != null }
        assertTrue(Screens.click(Screens.dialog()!!.window!!.decorView, "OK"))
        val app = shadowOf(activity.application)
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(LoginPhoneActivityV2::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(UserInfoManager.instance.isNotSignIn)
    }
}
