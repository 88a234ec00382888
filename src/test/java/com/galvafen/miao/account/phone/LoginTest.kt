package com.galvafen.miao.account.phone

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.account.info.RegisterFragment
import com.galvafen.miao.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LoginTest {
    /** A new number asks for a code, a wrong code shows the server's message, the right one signs up. */
    @Test
    fun phoneAndSmsCodeSignsUp() {
        val phone = "13800000001"
        val activity = Robolectric.buildActivity(LoginPhoneActivityV2::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.first { it is RegisterFragment } as RegisterFragment
        val binding = fragment.binding!!
        binding.viewPrivacy.performClick()
        binding.layoutPhone.etPhone.setText(phone)
        binding.layoutPhone.tvSend.performClick()
        Screens.idleUntil { StandInApp.server.lastSmsCode(phone) != null }

        binding.layoutPhone.etCode.setText("000000")
        binding.layoutPhone.tvSubmit.performClick()
        Screens.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }

        binding.layoutPhone.etCode.setText(StandInApp.server.lastSmsCode(phone))
        Thread.sleep(600) // the button drops a second tap within 600 ms
        binding.layoutPhone.tvSubmit.performClick()
        val app = shadowOf(activity.application)
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(phone, StandInApp.server.user(UserInfoManager.instance.userId)!!.get("phone").asString)
    }

    /** Without the operator SDK the one-click screen falls back to the phone log-in. */
    @Test
    fun oneClickFallsBackToPhoneLogin() {
        val activity = Robolectric.buildActivity(LoginEasyActivity::class.java).setup().get()
        val app = shadowOf(activity.application)
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(LoginPhoneActivityV2::class.java.name, app.nextStartedActivity.component!!.className)
        assertNotNull(activity)
    }
}
