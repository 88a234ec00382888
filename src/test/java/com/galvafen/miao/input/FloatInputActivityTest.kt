package com.galvafen.miao.input

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.components.InputBarParams
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FloatInputActivityTest {
    /** The floating input: typed text is sent, one of my emoticons is deleted, a picked picture is added, one is sent from the panel. */
    @Test
    fun typesAndUsesMyEmoticons() {
        val server = StandInApp.server
        val me = Users.signIn("13900000501", "小猫", current = true)
        val ids = listOf("meme/a.png", "meme/b.png").map {
            server.call(me, "POST", "/platform/secret/meme/save", mapOf("objectId" to it, "width" to 96, "high" to 96))
                .getAsJsonObject("content").get("id").asLong
        }
        EmoticonManager.getInstance().loadMineEmoticon()
        var text: String? = null
        var emoticon: EmoticonBean? = null
        FloatInputWrapper.instance.params = InputBarParams("", "说点什么", false, hiddenEmoticon = false,
            sendAction = { text = it }, sendEmoticon = { emoticon = it })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FloatInputWrapper.instance.open(host, 2)
        val input = Robolectric.buildActivity(FloatInputActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        input.binding.inputBar.editText.setText("晚安")
        input.binding.inputBar.findViewById<android.view.View>(R.id.btnSend)!!.performClick()
        assertEquals("晚安", text)

        val panel = { input.findViewById<RecyclerView>(R.id.rvEmoticon) }
        Screens.idleUntil { panel()?.findViewHolderForAdapterPosition(2) != null }
        val tile = { position: Int -> panel()!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.image)!! }
        tile(2).performLongClick()
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, input.getString(R.string.delete)) } == true }
        Screens.idleUntil {
            server.call(me, "GET", "/platform/secret/meme", null).getAsJsonObject("content").getAsJsonArray("list").size() == 1
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // the picker opens only 600 ms after the clock's start
        tile(0).performClick()
        Screens.idleUntil { SelectorProviders.getInstance().selectorConfig?.onResultCallListener != null }
        val picture = File.createTempFile("meme", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, "image/png")))
        Screens.idleUntil(clockMs = 20) {
            server.call(me, "GET", "/platform/secret/meme", null).getAsJsonObject("content").getAsJsonArray("list").size() == 2 &&
                panel()?.findViewHolderForAdapterPosition(2) != null
        }
        tile(2).performClick() // sending an emoticon closes the floating input, so it comes last
        Screens.idleUntil { emoticon != null }
        assertEquals(1, listOf(emoticon!!.id).intersect(ids.toSet()).size)
    }
}
