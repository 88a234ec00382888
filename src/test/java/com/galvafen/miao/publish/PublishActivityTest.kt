package com.galvafen.miao.publish

import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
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
        Screens.idleUntil { myWorks(me).isNotEmpty() }

        val work = myWorks(me).single()
        assertEquals("今天的晚霞", work.get("title").asString)
        val picture = work.getAsJsonArray("workObject")[0].asJsonObject.get("objectId").asString
        assertNotNull(server.file(picture))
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
        Screens.idleUntil(3000) { true }
        Thread.sleep(500)
        Screens.idleUntil { true }
        assertEquals(3, myWorks(me).size)
    }
}
