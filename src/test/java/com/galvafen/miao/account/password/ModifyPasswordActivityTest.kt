package com.galvafen.miao.account.password

import com.blankj.utilcode.util.EncryptUtils
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.account.phone.VerifyPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ModifyPasswordActivityTest {
    /** The phone is verified by SMS code, the new password is set, and a password log-in then takes it. */
    @Test
    fun newPasswordAfterSmsCheckLogsIn() {
        val phone = "13800000031"
        Users.signIn(phone, "pwd user", current = true)
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java).setup().get()
        verify.binding.sendCodeButton.performClick()
        Screens.idleUntil { StandInApp.server.lastSmsCode(phone) != null }
        verify.binding.phoneInput.setText(StandInApp.server.lastSmsCode(phone))
        verify.binding.nextButton.performClick()
        val app = shadowOf(verify.application)
        Screens.idleUntil { app.peekNextStartedActivity() != null }

        val modify = Robolectric.buildActivity(ModifyPasswordActivity::class.java, app.nextStartedActivity).setup().get()
        modify.binding.password.setText("abc123")
        modify.binding.verifyPassword.setText("abc123")
        modify.binding.submitButton.performClick()
        Screens.idleUntil { modify.isFinishing }
        val login = StandInApp.server.call(null, "POST", "/platform/secret/user/login/phone/v2",
            mapOf("phone" to phone, "pwd" to EncryptUtils.encryptMD5ToString("abc123")))
        assertEquals(1000, login.get("status").asInt)
    }
}
