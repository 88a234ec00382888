package com.galvafen.miao.user.other

import android.view.View
import com.galvafen.base.UrlHandlerManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.components.AvatarImageView
import com.galvafen.miao.user.Profiles
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OtherCardFragmentTest {
    /** Another user's card, opened by its route, shows the user and their work; its follow button follows them on the server. */
    @Test
    fun showsTheUserAndFollows() {
        val other = Profiles.user("13700000021", "大黄")
        Profiles.server.call(other, "POST", "/platform/secret/chitchat/works", mapOf("title" to "院子里的桂花开了"))
        val me = Profiles.user("13700000022", "小白", current = true)
        val activity = Profiles.host()
        UrlHandlerManager.handleUrl("maozhua://otherCenter?id=${Profiles.id(other)}")
        val card = Profiles.shown(activity, "OtherCardFragment", "院子里的桂花开了")
        assertTrue("大黄" in Screens.texts(card.requireView()))

        card.requireView().findViewById<View>(R.id.followButton)!!.performClick()
        val stat = "/platform/api/user/follow/stat?target_user_id=${Profiles.id(other)}"
        Screens.idleUntil { Profiles.server.call(me, "GET", stat, null).getAsJsonObject("content").get("me_follow").asBoolean }
        Screens.idleUntil { "已关注" in Screens.texts(card.requireView()) }
    }

    /** A tap on another user's avatar opens that user's card. */
    @Test
    fun avatarTapOpensTheCard() {
        val other = Profiles.user("13700000023", "阿黄")
        Profiles.user("13700000024", "小灰", current = true)
        val activity = Profiles.host()
        val avatar = AvatarImageView(activity)
        avatar.setUserInfoData(UserInfo(userId = Profiles.id(other), nickname = "阿黄"))
        avatar.performClick()
        val card = Profiles.shown(activity, "OtherCardFragment", "阿黄")
        assertTrue("阿黄" in Screens.texts(card.requireView()))
    }
}
