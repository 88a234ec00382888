package com.galvafen.miao.chat.openim.single

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.input.InputFragment
import com.galvafen.miao.openim.OpenIMManager
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SingleChatFragmentTest {
    /** The OpenIM single-chat card shows the conversation's history and sends what is typed. */
    @Test
    fun showsHistoryAndSends() {
        val server = StandInApp.server
        val peer = Users.signIn("13900000201", "阿花")
        Users.signIn("13900000202", "小猫", current = true)
        val peerIm = server.call(peer, "POST", "/platform/api/im/token", emptyMap<String, Any>())
            .getAsJsonObject("content").get("im_token").asString
        server.call(peerIm, "POST", "/openim/send", mapOf("recvID" to UserInfoManager.instance.userId.toString(),
            "message" to mapOf("clientMsgID" to "c1", "contentType" to 101, "textElem" to mapOf("content" to "在线吗"))))

        var conversation: ConversationInfo? = null
        Users.signInToIm()
        MainScope().launch { conversation = OpenIMManager.loadConversation().data?.firstOrNull() }
        Screens.idleUntil { conversation != null }
        val card = CardData.SingleChat(conversation)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SingleChatFragment().apply { arguments = Bundle().apply { putParcelable("card_data", card) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        MainPanel.getInstance().currentCard.value = card
        Screens.idleUntil { fragment.binding?.let { "在线吗" in Screens.texts(it.root) } == true }

        fragment.binding!!.tvInput.performClick()
        Screens.idleUntil { fragment.childFragmentManager.findFragmentByTag("InputFragment")?.view != null }
        val input = fragment.childFragmentManager.findFragmentByTag("InputFragment") as InputFragment
        input.requireView().findViewById<EditText>(R.id.edit_view)!!.setText("好的")
        input.requireView().findViewById<TextView>(R.id.tv_send)!!.performClick()
        Screens.idleUntil { server.imMessages().any { it.getAsJsonObject("textElem")?.get("content")?.asString == "好的" } }
        assertTrue(Screens.texts(fragment.binding!!.root).containsAll(listOf("在线吗", "好的")))
    }
}
