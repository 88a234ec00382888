package com.galvafen.miao.home.chat

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.CoordinateBean
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.CardProvider
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.group.Groups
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

    /** Connects the app's websocket for the current user (a previous test's user may still hold it) and waits for the server to name the user. */
    private fun connectSocket() = WebsocketManager.getInstance().run {
        close()
        isIdentityUserId = null
        checkConnect()
        Screens.idleUntil { isIdentityUserId == true }
    }

    /** Sending text to a work's author, the author's reply pushed over the websocket, and its read mark. */
    @Test
    fun chatsWithTheAuthor() {
        val author = user("13900000101", "作者")
        val (fragment, work) = openCard(author, "13900000102")
        connectSocket()
        val bar = fragment.vb!!.inputBar
        bar.getEditText().setText("你好")
        bar.findViewById<android.view.View>(com.galvafen.miao.R.id.btnSend)!!.performClick()
        Screens.idleUntil { server.talkMessages().any { it.get("content").asString == "你好" } }

        server.call(author, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to UserInfoManager.instance.userId, "workId" to work, "content" to "你好呀", "messageType" to 1))
        Screens.idleUntil(clockMs = 20) { Screens.texts(fragment.vb!!.root).contains("你好呀") }
        assertTrue(Screens.texts(fragment.vb!!.root).containsAll(listOf("你好", "你好呀")))
        Screens.idleUntil { server.talkMessages().last().get("read").asInt == 1 }
        assertEquals(2, server.talkMessages().count { it.get("workId").asLong == work })
    }

    /** A non-VIP user who got no answer may send the configured number of messages, then the reward-video bar replaces the input. */
    @Test
    fun stopsAtTheSendLimitUntilAVideoIsWatched() {
        val author = user("13900000111", "作者")
        val (fragment, work) = openCard(author, "13900000112")
        val me = UserInfoManager.instance.currentUserInfo!!
        val token = UserInfoManager.instance.token
        repeat(4) {
            server.call(token, "POST", "/platform/secret/talkMessage/v2/send",
                mapOf("toUserId" to id(author), "workId" to work, "content" to "在吗$it", "messageType" to 1))
        }
        val binding = fragment.vb!!
        binding.inputBar.getEditText().setText("第五条")
        binding.inputBar.findViewById<android.view.View>(com.galvafen.miao.R.id.btnSend)!!.performClick()
        Screens.idleUntil { binding.inputAd.root.isShown }
        assertTrue(!binding.inputBar.isShown)
        binding.inputAd.root.performClick()
        Screens.idleUntil { true }
        assertEquals(5, server.talkMessages().count { it.get("fromUserId").asLong == me.userId })
    }

    /** The more menu: a remark name for the other user, and a report of the chat. */
    @Test
    fun setsARemarkAndReports() {
        val author = user("13900000121", "作者")
        val (fragment, work) = openCard(author, "13900000122")
        server.call(UserInfoManager.instance.token, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to id(author), "workId" to work, "content" to "你好", "messageType" to 1))
        server.call(author, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to UserInfoManager.instance.userId, "workId" to work, "content" to "嗨", "messageType" to 1))
        fragment.chatViewModel!!.requestFromUserStatus()
        Screens.idleUntil { fragment.chatViewModel!!.checkUnlockFriends(false) }

        fragment.vb!!.actionImage.performClick()
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "备注") } == true }
        Screens.idleUntil { fragment.remarkDialog.value.isShowing }
        fragment.remarkDialog.value.binding!!.run {
            remarkInput.setText("老张")
            submit.performClick()
        }
        Screens.idleUntil { !fragment.remarkDialog.value.isShowing }
        assertEquals("老张", server.call(UserInfoManager.instance.token, "GET", "/platform/secret/user/${id(author)}", null)
            .getAsJsonObject("content").get("remarkName").asString)

        Thread.sleep(700) // the menu button ignores a second tap within its 600 ms guard
        fragment.vb!!.actionImage.performClick()
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, fragment.getString(R.string.chat_complain)) } == true }
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "诈骗/广告") } == true }
        Screens.idleUntil { server.reports().any { it.get("kind").asString == "talk/report" } }
    }

    /** The follow label in the card's header follows the author, then gives way to the followed badge. */
    @Test
    fun followsTheAuthor() {
        val author = user("13900000131", "作者")
        val (fragment, _) = openCard(author, "13900000132")
        Screens.idleUntil { fragment.vb!!.subtitle.isShown }
        fragment.vb!!.subtitle.performClick()
        Screens.idleUntil { !fragment.vb!!.subtitle.isShown }
        assertTrue(server.call(UserInfoManager.instance.token, "GET", "/platform/api/user/follow/stat?target_user_id=${id(author)}", null)
            .getAsJsonObject("content").get("me_follow").asBoolean)
    }

    /** Tapping a system row pushed by the other user offers to block them; the backend keeps them on my black list. */
    @Test
    fun blocksFromASystemRow() {
        val author = user("13900000141", "作者")
        val (fragment, work) = openCard(author, "13900000142")
        connectSocket()
        server.call(author, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to UserInfoManager.instance.userId, "workId" to work, "content" to "对方向你打了招呼", "messageType" to 0))
        Screens.idleUntil(clockMs = 20) { Screens.click(fragment.vb!!.root, "对方向你打了招呼") }
        Screens.idleUntil(clockMs = 20) { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "拉黑") } == true }
        Screens.idleUntil {
            server.call(UserInfoManager.instance.token, "GET", "/platform/secret/user/blackList", null)
                .getAsJsonArray("content").any { it.asJsonObject.getAsJsonObject("user").get("userId").asLong == id(author) }
        }
    }

    /** The header names the other user's city and how far apart the two users are (Hangzhou to Shanghai, about 167 km). */
    @Test
    fun showsTheCityAndDistance() {
        val (fragment, _) = openCard(user("13900000161", "作者"), "13900000162")
        fragment.chatViewModel!!.run {
            fromCoordinate = CoordinateBean("杭州", 30.25, 120.15, "浙江")
            toCoordinate = CoordinateBean("上海", 31.23, 121.47, "上海")
            updateDisplayCity()
        }
        Screens.idleUntil { true }
        assertEquals("杭州·167km", fragment.vb!!.cityView.text.toString())
    }

    /** A group card the other user sends (as another client can) offers to join the group; my request reaches its owner. */
    @Test
    fun appliesToJoinAGroupFromItsCard() {
        val author = user("13900000151", "作者")
        val group = Groups.create(author, "夜跑团")
        val (fragment, work) = openCard(author, "13900000152")
        connectSocket()
        server.call(author, "POST", "/platform/secret/talkMessage/v2/send", mapOf("toUserId" to UserInfoManager.instance.userId,
            "workId" to work, "content" to "", "messageType" to 101, "messageGroupData" to mapOf("groupID" to group)))
        Screens.idleUntil(clockMs = 20) { Screens.click(fragment.vb!!.root, "申请加入") }
        Screens.idleUntil { Screens.dialog() is EditDialog }
        val root = Screens.dialog()!!.window!!.decorView
        Groups.edit(root).setText("一起跑步")
        Screens.click(root, "确认")
        val im = server.call(author, "POST", "/platform/api/im/token", emptyMap<String, Any>()).getAsJsonObject("content").get("im_token").asString
        Screens.idleUntil { server.call(im, "POST", "/openim/groups/applications", emptyMap<String, Any>()).toString().contains("一起跑步") }
    }
}
