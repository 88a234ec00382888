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
class ConversationMuteTest {
    /** A group I muted (the group card's bell stores it on the IM server) is listed with the mute mark. */
    @Test
    fun marksAMutedGroup() {
        val server = StandInApp.server
        val owner = Users.signIn("13900000311", "阿花")
        val me = Users.signIn("13900000312", "小猫", current = true)
        val id = Groups.create(owner, "夜跑团", me)
        val im = server.call(me, "POST", "/platform/api/im/token", emptyMap<String, Any>()).getAsJsonObject("content").get("im_token").asString
        server.call(im, "POST", "/openim/send", mapOf("groupID" to id,
            "message" to mapOf("clientMsgID" to "g1", "contentType" to 101, "textElem" to mapOf("content" to "今晚跑吗"))))
        server.call(im, "POST", "/openim/recv_opt", mapOf("conversationID" to "sg_$id", "opt" to 2))

        Users.signInToIm()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ConversationFragment()
        dialog.show(activity.supportFragmentManager, null)
        Screens.idleUntil(clockMs = 20) { dialog.view?.let { v -> Screens.texts(v).any { "今晚跑吗" in it } } == true }
        assertTrue(dialog.requireView().findViewById<android.view.View>(R.id.iv_mute)!!.isShown)
    }
}
