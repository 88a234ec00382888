package com.galvafen.miao.user.certification

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class UserCertificationActivityTest {
    /** Name and an adult's ID number, agreed in the dialog, verify the user as an adult. */
    @Test
    fun verifiesRealName() {
        val server = StandInApp.server
        val token = server.signIn("13800000081")
        UserInfoManager.instance.updateToken(token)
        val activity = Robolectric.buildActivity(UserCertificationActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.first { it is UserCertificationFragment } as UserCertificationFragment
        fragment.binding!!.etName.setText("张三")
        fragment.binding!!.etCode.setText("110101199001011234")
        fragment.binding!!.btnSubmit.performClick()
        Screens.idleUntil { Screens.dialog() != null }
        assertTrue(Screens.click(Screens.dialog()!!.window!!.decorView, "同意"))
        // The account's gender is not known yet, so a second dialog asks to confirm the ID's.
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "确定") } == true }
        Screens.idleUntil {
            server.call(token, "GET", "/platform/api/user/check_real_name", null).getAsJsonObject("content").get("status").asBoolean
        }
        assertEquals(2, server.call(token, "GET", "/platform/api/user/check_real_name", null).getAsJsonObject("content").get("identity").asInt)
    }
}
