package com.galvafen.miao.home

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.SplashActivity
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.account.info.RegisterFragment
import com.galvafen.miao.account.phone.LoginPhoneActivityV2
import com.galvafen.miao.home.conversations.ConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FirstSessionTest {
    private val server = StandInApp.server

    /** A new user signs up from the launcher; the home screen's start sets the session up: a work card is dealt and a message is listed. */
    @Test
    fun signUpDealsCardsAndListsMessages() {
        Users.newProcess()
        val author = Users.signIn("13900000501", "阿花")
        server.call(author, "POST", "/platform/secret/chitchat/works", mapOf("title" to "下雨了"))
        val work = server.works().last().get("id").asLong
        val app = shadowOf(RuntimeEnvironment.getApplication())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.privacyDialog.binding!!.btnSure.performClick()
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        val login = Robolectric.buildActivity(LoginPhoneActivityV2::class.java, app.nextStartedActivity).setup().get()
        val phone = "13900000502"
        val binding = (login.supportFragmentManager.fragments.first { it is RegisterFragment } as RegisterFragment).binding!!
        binding.viewPrivacy.performClick()
        binding.layoutPhone.etPhone.setText(phone)
        binding.layoutPhone.tvSend.performClick()
        Screens.idleUntil { server.lastSmsCode(phone) != null }
        binding.layoutPhone.etCode.setText(server.lastSmsCode(phone))
        binding.layoutPhone.tvSubmit.performClick()
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals(phone, server.user(UserInfoManager.instance.userId)!!.get("phone").asString)

        Screens.idleUntil(30000, clockMs = 20) { "下雨了" in Deck.texts(home) } // after the session's config, user and level loads
        server.call(author, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to UserInfoManager.instance.userId, "workId" to work, "content" to "一起散步吗", "messageType" to 1))
        Screens.click(home.window.decorView, "Msg")
        Screens.idleUntil(30000, clockMs = 20) { Deck.find<ConversationFragment>(home)?.view?.let { Screens.texts(it).containsAll(listOf("阿花", "一起散步吗")) } == true }
    }
}
