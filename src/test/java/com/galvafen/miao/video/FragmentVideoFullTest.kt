package com.galvafen.miao.video

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.galvafen.miao.R
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.account.ActivityFragmentContainer
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FragmentVideoFullTest {
    /** A work's video opens full screen as its full-screen button starts it (file id and play signature) and plays; a tap pauses it, back closes it. */
    @Test
    fun playsAWorkVideoFullScreen() {
        val me = Users.signIn("13900000601", "小猫", current = true)
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "v.mp4").apply { writeBytes(ByteArray(64)) }
        val fileId = runBlocking { TxVideoManager.upload(clip.path) {} }!!
        val sig = StandInApp.server.call(me, "GET", "/platform/api/txvod/play_sig?file_id=$fileId", null)
            .getAsJsonObject("content").get("sig").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityFragmentContainer::class.java)
            .putExtra("fragment.classname", FragmentVideoFull::class.java.name)
            .putExtra("fragment.argue", Bundle().apply { putString("file_id", fileId); putString("sig", sig) })
        val activity = Robolectric.buildActivity(ActivityFragmentContainer::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the player starts; taps count after 600 ms
        val play = activity.findViewById<View>(R.id.iv_video_play)!!
        assertFalse(play.isShown)
        activity.findViewById<View>(R.id.fl_video_container)!!.performClick()
        assertTrue(play.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
