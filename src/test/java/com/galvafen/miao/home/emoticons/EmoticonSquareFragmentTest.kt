package com.galvafen.miao.home.emoticons

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainPanel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class EmoticonSquareFragmentTest {
    /** The emoticon square lists what users saved; one is collected into my emoticons, then reported. */
    @Test
    fun browsesCollectsAndReports() {
        val server = StandInApp.server
        val owner = Users.signIn("13900000401", "表情达人")
        val meme = server.call(owner, "POST", "/platform/secret/meme/save", mapOf("objectId" to "meme/cat.png", "width" to 96, "high" to 96))
            .getAsJsonObject("content").get("id").asLong
        val me = Users.signIn("13900000402", "小猫", current = true)

        val card = CardData.EmoticonSquare("表情广场", "")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EmoticonSquareFragment().apply { arguments = Bundle().apply { putParcelable("card_data", card) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        MainPanel.getInstance().currentCard.value = card
        val list = { fragment.binding!!.rvEmoticon }
        Screens.idleUntil { fragment.binding != null && list().findViewHolderForAdapterPosition(0) != null }
        fun menu(item: String) {
            Thread.sleep(700) // the tile ignores a second tap within its 600 ms guard
            list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.image)!!.performClick()
            Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, item) } == true }
        }

        menu("添加")
        Screens.idleUntil {
            server.call(me, "GET", "/platform/secret/meme", null).getAsJsonObject("content").getAsJsonArray("list")
                .any { it.asJsonObject.get("id").asLong == meme }
        }
        menu("举报")
        Screens.idleUntil { server.reports().any { it.get("kind").asString == "meme" } }
    }
}
