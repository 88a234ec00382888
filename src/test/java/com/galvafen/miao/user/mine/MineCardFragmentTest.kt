package com.galvafen.miao.user.mine

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import com.galvafen.base.UrlHandlerManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.dialog.DynamicMoreDialog
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.user.Profiles
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class MineCardFragmentTest {
    /** My card, opened by its route, shows my name and my work; deleting the work removes it on the server and from the card. */
    @Test
    fun showsMyCardAndDeletesAWork() {
        val me = Profiles.user("13700000001", "小橘", current = true)
        Profiles.server.call(me, "POST", "/platform/secret/chitchat/works", mapOf("title" to "今天的晚霞"))
        val activity = Profiles.host()
        UrlHandlerManager.handleUrl("maozhua://personalCenter")
        val card = Profiles.shown(activity, "MineCardFragment", "小橘") as MineCardFragment
        // the header fills the screen: scroll down to the works below it
        val list = card.binding!!.recyclerView
        Screens.idleUntil(clockMs = 20) { (list.adapter as ConcatAdapter).adapters[2].itemCount > 0 } // the works under the header came
        list.scrollToPosition(1)
        Screens.idleUntil(clockMs = 20) { "今天的晚霞" in Screens.texts(card.requireView()) }

        card.requireView().findViewById<View>(R.id.imvMore)!!.performClick()
        Screens.idleUntil { Screens.dialog() is DynamicMoreDialog }
        (Screens.dialog() as DynamicMoreDialog).binding!!.deleteTextView.performClick()
        Screens.idleUntil { Screens.dialog() is TipDialog }
        (Screens.dialog() as TipDialog).binding!!.confirmButton.performClick()
        Screens.idleUntil { Profiles.server.works().last().get("deleted")?.asBoolean == true }
        Screens.idleUntil { "今天的晚霞" !in Screens.texts(card.requireView()) }
    }
}
