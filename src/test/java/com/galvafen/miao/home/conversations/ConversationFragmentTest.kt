package com.galvafen.miao.home.conversations

import androidx.fragment.app.FragmentActivity
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.home.group.Groups
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ConversationFragmentTest {
    private val server = StandInApp.server

    /** Opens the message list as the home screen's bottom bar does, once it shows [text]. */
    private fun open(text: String): Pair<FragmentActivity, ConversationFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ConversationFragment()
        dialog.show(activity.supportFragmentManager, null)
        Screens.idleUntil(clockMs = 20) { dialog.view?.let { v -> Screens.texts(v).any { text in it } } == true }
        return activity to dialog
    }

    /** The message list shows a chat with its unread count; deleting it removes it on the server too. */
    @Test
    fun listsAndDeletesAConversation() {
        val author = Users.signIn("13900000301", "阿花")
        server.call(author, "POST", "/platform/secret/chitchat/works", mapOf("title" to "下雨了"))
        val work = server.works().last().get("id").asLong
        val me = Users.signIn("13900000302", "小猫", current = true)
        Users.signInToIm()
        server.call(author, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to UserInfoManager.instance.userId, "workId" to work, "content" to "一起散步吗", "messageType" to 1))

        val (activity, dialog) = open("一起散步吗")
        Screens.idleUntil { Screens.texts(dialog.requireView()).containsAll(listOf("阿花", "一起散步吗", "1")) }

        dialog.requireView().findViewById<android.view.View>(R.id.tvDelete)!!.performClick()
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, activity.getString(R.string.sure)) } == true }
        Screens.idleUntil {
            server.call(me, "GET", "/platform/secret/talkGateWay/talkListByPage?page=1", null)
                .getAsJsonObject("content").getAsJsonArray("list").isEmpty
        }
        Screens.idleUntil { "阿花" !in Screens.texts(dialog.requireView()) }
    }

    /** A group I muted (the group card's bell stores it on the IM server) is listed with the mute mark. */
    @Test
    fun marksAMutedGroup() {
        val owner = Users.signIn("13900000311", "阿花")
        val me = Users.signIn("13900000312", "小猫", current = true)
        val id = Groups.create(owner, "夜跑团", me)
        val im = server.call(me, "POST", "/platform/api/im/token", emptyMap<String, Any>()).getAsJsonObject("content").get("im_token").asString
        server.call(im, "POST", "/openim/send", mapOf("groupID" to id,
            "message" to mapOf("clientMsgID" to "g1", "contentType" to 101, "textElem" to mapOf("content" to "今晚跑吗"))))
        server.call(im, "POST", "/openim/recv_opt", mapOf("conversationID" to "sg_$id", "opt" to 2))

        Users.signInToIm()
        val (_, dialog) = open("今晚跑吗")
        assertTrue(dialog.requireView().findViewById<android.view.View>(R.id.iv_mute)!!.isShown)
    }
}
