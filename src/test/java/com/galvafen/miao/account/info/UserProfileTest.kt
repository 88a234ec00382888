package com.galvafen.miao.account.info

import androidx.fragment.app.Fragment
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.home.MainActivity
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
class UserProfileTest {
    /** A new user fills in nickname and birthday, posts a self-intro and follows the suggested users. */
    @Test
    fun completesProfileThenFollows() {
        val server = StandInApp.server
        val other = server.signIn("13800000003")
        server.call(other, "POST", "/platform/secret/user", mapOf("nickName" to "老猫"))
        UserInfoManager.instance.updateToken(server.signIn("13800000004"))
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        fun <T : Fragment> shown(type: Class<T>): T {
            Screens.idleUntil { activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
            return type.cast(activity.supportFragmentManager.fragments.last { type.isInstance(it) })
        }

        shown(RegisterEditUserInfoFragment::class.java).binding!!.run {
            etNickname.setText("小猫")
            tvSubmit.performClick()
        }
        shown(RegisterDeclarationFragment::class.java).binding!!.run {
            etDeclaration.setText("你好呀")
            tvSubmit.performClick()
        }
        val selector = shown(RegisterSelectorFragment::class.java)
        Screens.idleUntil { selector.binding!!.rv.adapter!!.itemCount > 0 }
        selector.binding!!.btnNext.performClick()
        val app = shadowOf(activity.application)
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)

        val me = server.user(UserInfoManager.instance.userId)!!
        assertEquals("小猫", me.get("nickName").asString)
        assertEquals("你好呀", me.get("talkModeOpenDesc").asString)
        assertTrue(server.works().any { it.get("content").asString == "你好呀" })
        val otherId = server.call(other, "GET", "/platform/secret/user", null).getAsJsonObject("content").get("userId").asLong
        val stat = server.call(server.signIn("13800000004"), "GET", "/platform/api/user/follow/stat?target_user_id=$otherId", null)
        assertTrue(stat.getAsJsonObject("content").get("me_follow").asBoolean)
    }
}
