package com.galvafen.miao.publish

import android.view.View
import com.galvafen.base.UrlHandlerManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.user.Profiles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class NewPublishFragmentTest {
    /** maozhua://publish opens the sheet: today's count, the chat-mode switch (saved on the server) and the text entry into the editor. */
    @Test
    fun publishSheetSwitchesChatModeAndOpensEditor() {
        val me = Users.signIn("13600000031", "小白", current = true)
        val activity = Profiles.host()
        UrlHandlerManager.handleUrl("maozhua://publish")
        var sheet: NewPublishFragment? = null
        Screens.idleUntil {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<NewPublishFragment>().firstOrNull()
            sheet?.view?.let { "今日发布次数:0/20" in Screens.texts(it) && "聊聊模式" in Screens.texts(it) } == true
        }
        val view = sheet!!.requireView()

        view.findViewById<View>(R.id.fl_talk_mode_switch)!!.performClick()
        Screens.idleUntil { "静静模式" in Screens.texts(view) }
        assertEquals(2, StandInApp.server.user(Users.id(me)).get("talkMode").asInt)

        view.findViewById<View>(R.id.fl_text)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PublishActivity::class.java.name, started.component!!.className)
        assertEquals(PublishFragment.Type.TEXT().data, started.getIntExtra("KeyIsCamera", 0))
    }
}
