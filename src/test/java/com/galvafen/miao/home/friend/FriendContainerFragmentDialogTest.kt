package com.galvafen.miao.home.friend

import android.view.View
import com.galvafen.base.UrlHandlerManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.user.Profiles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FriendContainerFragmentDialogTest {
    /** The friend list, opened by its route, shows a mutual follower; blocking them from the row's menu drops them on the server and from the list. */
    @Test
    fun listsMyFriendAndBlocksThem() {
        val friend = Profiles.user("13700000031", "豆豆")
        val me = Profiles.user("13700000032", "球球", current = true)
        Profiles.follow(me, friend)
        Profiles.follow(friend, me)
        val activity = Profiles.host()
        UrlHandlerManager.handleUrl("maozhua://friend?item=0")
        val lists = Profiles.shown(activity, "FriendContainerFragmentDialog", "豆豆")

        lists.requireView().findViewById<View>(R.id.moreItem)!!.performClick()
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, activity.getString(R.string.chat_block)) } == true }
        Screens.idleUntil { Screens.dialog() is TipDialog }
        (Screens.dialog() as TipDialog).binding!!.confirmButton.performClick()
        Screens.idleUntil { Profiles.server.call(me, "GET", "/platform/secret/user/blackList", null).getAsJsonArray("content").size() == 1 }
        Screens.idleUntil { "豆豆" !in Screens.texts(lists.requireView()) }
        assertEquals(Profiles.id(friend), Profiles.server.call(me, "GET", "/platform/secret/user/blackList", null)
            .getAsJsonArray("content")[0].asJsonObject.getAsJsonObject("user").get("userId").asLong)
    }
}
