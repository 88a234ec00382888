package com.galvafen.miao.chat.openim.group

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.group.Groups
import com.galvafen.miao.input.InputFragment
import com.galvafen.miao.openim.OpenIMManager
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class GroupChatFragmentTest {
    /** The group's chat card shows the group, a member's message, and sends what is typed to the group. */
    @Test
    fun chatsInGroup() {
        val server = StandInApp.server
        val peer = Users.signIn("13900000501", "阿花")
        val me = Users.signIn("13900000502", "小猫", current = true)
        val id = Groups.create(peer, "周末爬山", me)
        val peerIm = server.call(peer, "POST", "/platform/api/im/token", emptyMap<String, Any>())
            .getAsJsonObject("content").get("im_token").asString
        server.call(peerIm, "POST", "/openim/send", mapOf("groupID" to id,
            "message" to mapOf("clientMsgID" to "g1", "contentType" to 101, "textElem" to mapOf("content" to "周六见"))))

        var conversation: ConversationInfo? = null
        Users.signInToIm()
        MainScope().launch { conversation = OpenIMManager.getGroupConversation(id).data }
        Screens.idleUntil { conversation != null }
        val card = CardData.GroupChat(conversation)
        val activity = Groups.host()
        val fragment = GroupChatFragment().apply { arguments = Bundle().apply { putParcelable("card_data", card) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        MainPanel.getInstance().currentCard.value = card
        Screens.idleUntil(clockMs = 20) { fragment.binding?.let { Screens.texts(it.root).containsAll(listOf("周末爬山", "周六见")) } == true }

        fragment.binding!!.layoutInput.tvPreview.performClick()
        Screens.idleUntil { fragment.childFragmentManager.findFragmentByTag("InputFragment")?.view != null }
        val input = fragment.childFragmentManager.findFragmentByTag("InputFragment") as InputFragment
        input.requireView().findViewById<EditText>(R.id.edit_view)!!.setText("带上水")
        input.requireView().findViewById<TextView>(R.id.tv_send)!!.performClick()
        Screens.idleUntil { server.imMessages().any { it.get("groupID")?.asString == id && it.getAsJsonObject("textElem")?.get("content")?.asString == "带上水" } }
        assertTrue("带上水" in Screens.texts(fragment.binding!!.root))
    }
}
