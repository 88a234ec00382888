package com.galvafen.miao.account.dev

import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.SplashActivity
import com.galvafen.miao.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DevelopActivityTest {
    /** Choosing another host in the developer menu stores it and restarts the app on it. */
    @Test
    fun hostSwitchRestartsOnTheChosenHost() {
        val activity = Robolectric.buildActivity(DevelopActivity::class.java).setup().get()
        activity.binding.rbHostProd.performClick()
        val app = shadowOf(activity.application)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the restart waits 200 ms
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals("prod", GlobalConfig.hostMode)
        SPUtils.getInstance("").put("key_host_name", "dev", true) // the next tests run on the stand-in backend
    }

    /** WeChat sign-in tapped where WeChat is not installed ends at once: no code came back. */
    @Test
    fun weChatSignInWithoutWeChatEnds() {
        val activity = Robolectric.buildActivity(DevelopActivity::class.java).setup().get()
        shadowOf(activity.application).checkActivities(true) // no WeChat screen to open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 600 ms of the clock's start are ignored
        activity.binding.tvWechatLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("没有返回", activity.binding.tvWechatCode.text.toString())
    }

    /** The server log opened from the developer menu closes its loading overlay once its list is filled. */
    @Test
    fun serverLogClosesItsLoadingOverlay() {
        Robolectric.buildActivity(DevelopActivity::class.java).setup()
        Robolectric.buildActivity(DevLogActivity::class.java).setup()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
