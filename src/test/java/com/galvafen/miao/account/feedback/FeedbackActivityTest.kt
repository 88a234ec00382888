package com.galvafen.miao.account.feedback

import android.os.Looper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FeedbackActivityTest {
    /** Submitted feedback reaches the server and shows up under "mine". */
    @Test
    fun submitsFeedbackThenListsIt() {
        val server = StandInApp.server
        val token = server.signIn("13800000051")
        UserInfoManager.instance.updateToken(token)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        Screens.idleUntil { activity.supportFragmentManager.fragments.any { it is SubmitFragment && it.isResumed } }
        val submit = activity.supportFragmentManager.fragments.first { it is SubmitFragment } as SubmitFragment
        submit.binding!!.contentEdit.setText("页面打不开了")
        submit.binding!!.submitButton.performClick()
        // The screen closes a second after the success toast.
        Screens.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.isFinishing }

        val mine = server.call(token, "GET", "/platform/secret/feedback/list", null)
        assertEquals("页面打不开了", mine.getAsJsonObject("content").getAsJsonObject("simpleResponsePageInfo")
            .getAsJsonArray("list")[0].asJsonObject.get("comment").asString)
    }
}
