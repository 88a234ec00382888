package com.galvafen.miao.account.appeal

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
class AppealActivityTest {
    /** An appeal of at least ten characters is sent and then awaits review. */
    @Test
    fun sendsAppeal() {
        val server = StandInApp.server
        val token = server.signIn("13800000071")
        UserInfoManager.instance.updateToken(token)
        val activity = Robolectric.buildActivity(AppealActivity::class.java).setup().get()
        activity.binding.inputField.setText("我没有发布违规内容，请复核")
        activity.binding.submitButton.performClick()
        // The screen closes a second after the success toast.
        Screens.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.isFinishing }
        assertEquals(2, server.call(token, "GET", "/platform/secret/appeal/check", null).get("content").asInt)
    }
}
