package com.galvafen.miao.publish

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.EditText
import android.widget.TextView
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PublishActivityTest {
    private val server get() = StandInApp.server

    private fun myWorks(token: String) = server.works().filter { it.get("userId").asLong == Users.id(token) }

    /** The editor as the album entry of the publish sheet opens it: a picked picture and type 3. */
    private fun openEditor(): PublishActivity {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, PublishActivity::class.java)
            .putExtra("KeyIsCamera", PublishFragment.Type.PHOTO().data)
            .putExtra("KeyCameraMedia", LocalMedia.generateLocalMedia(picture.path, "image/png"))
        return Robolectric.buildActivity(PublishActivity::class.java, intent).setup().get()
    }

    /** A picture work goes through the publish queue: the picture lands in OSS and the work with its text on the server. */
    @Test
    fun postsPictureWork() {
        val me = Users.signIn("13600000021", "小橘", current = true)
        val activity = openEditor()
        Screens.idleUntil { "Super bottle" in Screens.texts(activity.window.decorView) }

        activity.findViewById<EditText>(R.id.etContent)!!.setText("今天的晚霞")
        Screens.click(activity.window.decorView, "Super bottle")
        Screens.idleUntil { myWorks(me).isNotEmpty() && WorkPublishManager.publishItemsLiveData.value.isNullOrEmpty() } // and the app has its answer: the queue is free for the next work

        val work = myWorks(me).single()
        assertEquals("今天的晚霞", work.get("title").asString)
        val picture = work.getAsJsonArray("workObject")[0].asJsonObject.get("objectId").asString
        assertNotNull(server.file(picture))
    }

    /** A video work (the editor as the video entry opens it): the video lands in the VOD service and the work carries its file id. */
    @Test
    fun postsVideoWork() {
        val me = Users.signIn("13600000023", "小花", current = true)
        val app = RuntimeEnvironment.getApplication()
        val bytes = ByteArray(64) { it.toByte() }
        val clip = File(app.cacheDir, "picked.mp4").apply { writeBytes(bytes) }
        // What the device's decoder reads from the clip: its size, length and middle frame (the cover).
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        ShadowMediaMetadataRetriever.addFrame(clip.path, 500_000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        val intent = Intent(app, PublishActivity::class.java)
            .putExtra("KeyIsCamera", PublishFragment.Type.Video().data)
            .putExtra("KeyCameraMedia", LocalMedia.generateLocalMedia(clip.path, "video/mp4"))
        val activity = Robolectric.buildActivity(PublishActivity::class.java, intent).setup().get()
        Screens.idleUntil { "Super bottle" in Screens.texts(activity.window.decorView) }

        activity.findViewById<EditText>(R.id.etContent)!!.setText("骑车去海边")
        Screens.click(activity.window.decorView, "Super bottle")
        Screens.idleUntil { myWorks(me).isNotEmpty() && WorkPublishManager.publishItemsLiveData.value.isNullOrEmpty() } // and the app has its answer: the queue is free for the next work

        val video = myWorks(me).single().getAsJsonArray("workObject")[0].asJsonObject
        assertEquals(2, video.get("type").asInt)
        assertArrayEquals(bytes, server.file("vod/" + video.get("objectId").asString))
    }

    /** Recreated after a rotation or a process restore, the editor shows its page again. */
    @Test
    fun editorShowsAgainAfterRecreation() {
        Users.signIn("13600000024", "小蓝", current = true)
        val activity = Robolectric.buildActivity(PublishActivity::class.java, openEditor().intent).setup().recreate().get()
        Screens.idleUntil { "Super bottle" in Screens.texts(activity.window.decorView) }
    }

    /** Past the free super bottles the send button asks for a reward video; with no ad to watch nothing is posted. */
    @Test
    fun rewardVideoGatePastFreeBottles() {
        val me = Users.signIn("13600000022", "小灰", current = true)
        repeat(3) { server.call(me, "POST", "/platform/secret/chitchat/works", mapOf("title" to "第${it}瓶", "type" to 1, "distributeType" to 1)) }
        val activity = openEditor()
        Screens.idleUntil { "Watch a video for a super bottle" in Screens.texts(activity.window.decorView) }

        activity.findViewById<EditText>(R.id.etContent)!!.setText("再来一瓶")
        Screens.click(activity.window.decorView, "Watch a video for a super bottle")
        Screens.idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "广告跳转失败，请重试" }
        assertEquals(3, myWorks(me).size)
    }
}
