package com.galvafen.miao.home.chat

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.CardProvider
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.wss.WebsocketManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ChatCardBlockTest {
    private val server = StandInApp.server

    private fun user(phone: String, nick: String, current: Boolean = false) = Users.signIn(phone, nick, current)

    private fun id(token: String) = Users.id(token)

    /** Opens the chat card about the author's work as the card deck does (card data, fragment, current card). */
    private fun openCard(author: String, phone: String): Pair<ChatCardFragment, Long> {
        server.call(author, "POST", "/platform/secret/chitchat/works", mapOf("title" to "晚上一起看星星"))
        val work = server.works().last().get("id").asLong
        user(phone, "小猫", current = true)
        var card: CardData.Chat? = null
        MainScope().launch { card = CardProvider.chatCardRequest(work, id(author)) }
        Screens.idleUntil { card != null }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ChatCardFragment().apply { arguments = Bundle().apply { putParcelable("keyChatCard", card) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        MainPanel.getInstance().currentCard.value = card
        Screens.idleUntil { fragment.vb != null }
        return fragment to work
    }

    /** Tapping a system row of the chat offers to block the other user; the backend keeps them on my black list. */
    @Test
    fun blocksFromASystemRow() {
        val author = user("13900000141", "作者")
        val (fragment, work) = openCard(author, "13900000142")
        WebsocketManager.getInstance().checkConnect()
        server.call(author, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to UserInfoManager.instance.userId, "workId" to work, "content" to "对方向你打了招呼", "messageType" to 0))
        Screens.idleUntil(clockMs = 20) { Screens.click(fragment.vb!!.root, "对方向你打了招呼") }
        Screens.idleUntil(clockMs = 20) { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "拉黑") } == true }
        Screens.idleUntil {
            server.call(UserInfoManager.instance.token, "GET", "/platform/secret/user/blackList", null)
                .getAsJsonArray("content").any { it.asJsonObject.getAsJsonObject("user").get("userId").asLong == id(author) }
        }
    }
}
