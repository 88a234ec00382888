package com.galvafen.miao.home.chat

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.GsonUtils
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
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
class ChatCardTest {
    private val server = StandInApp.server

    /** Signs a user in through the backend and, for [current], as the app's log-in stores it. */
    private fun user(phone: String, nick: String, current: Boolean = false): String {
        val token = server.signIn(phone)
        server.call(token, "POST", "/platform/secret/user", mapOf("nickName" to nick, "gender" to 1))
        if (current) {
            UserInfoManager.instance.updateToken(token)
            val me = server.call(token, "GET", "/platform/secret/user", null).get("content").toString()
            UserInfoManager.instance.updateUser(GsonUtils.fromJson(me, UserInfo::class.java))
        }
        return token
    }

    private fun id(token: String) = server.call(token, "GET", "/platform/secret/user", null).getAsJsonObject("content").get("userId").asLong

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

    /** Sending text to a work's author, the author's reply pushed over the websocket, and its read mark. */
    @Test
    fun chatsWithTheAuthor() {
        val author = user("13900000101", "作者")
        val (fragment, work) = openCard(author, "13900000102")
        WebsocketManager.getInstance().checkConnect()
        val bar = fragment.vb!!.inputBar
        bar.getEditText().setText("你好")
        bar.findViewById<android.view.View>(com.galvafen.miao.R.id.btnSend).performClick()
        Screens.idleUntil { server.talkMessages().any { it.get("content").asString == "你好" } }

        server.call(author, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to UserInfoManager.instance.userId, "workId" to work, "content" to "你好呀", "messageType" to 1))
        Screens.idleUntil { fragment.chatAdapter.data.any { it.content == "你好呀" } }
        assertTrue(Screens.texts(fragment.vb!!.root).containsAll(listOf("你好", "你好呀")))
        Screens.idleUntil { server.talkMessages().last().get("read").asInt == 1 }
        assertEquals(2, server.talkMessages().count { it.get("workId").asLong == work })
    }
}
