package com.galvafen.miao.home.conversations

import androidx.fragment.app.FragmentActivity
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ConversationFragmentTest {
    /** The message list shows a chat with its unread count; deleting it removes it on the server too. */
    @Test
    fun listsAndDeletesAConversation() {
        val server = StandInApp.server
        val author = Users.signIn("13900000301", "阿花")
        server.call(author, "POST", "/platform/secret/chitchat/works", mapOf("title" to "下雨了"))
        val work = server.works().last().get("id").asLong
        val me = Users.signIn("13900000302", "小猫", current = true)
        server.call(author, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to UserInfoManager.instance.userId, "workId" to work, "content" to "一起散步吗", "messageType" to 1))

        Users.signInToIm()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ConversationFragment()
        dialog.show(activity.supportFragmentManager, null)
        Screens.idleUntil { dialog.view?.let { Screens.texts(it).containsAll(listOf("阿花", "一起散步吗", "1")) } == true }

        dialog.requireView().findViewById<android.view.View>(R.id.tvDelete)!!.performClick()
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, activity.getString(R.string.sure)) } == true }
        Screens.idleUntil {
            server.call(me, "GET", "/platform/secret/talkGateWay/talkListByPage?page=1", null)
                .getAsJsonObject("content").getAsJsonArray("list").isEmpty
        }
        Screens.idleUntil { "阿花" !in Screens.texts(dialog.requireView()) }
    }
}
