package com.galvafen.miao.home

import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/** The home deck's tests: users of the stand-in backend and the deck as the app opens it. */
object Deck {
    val server get() = StandInApp.server
    private var phones = 13900000000L

    /** A new user of the backend; returns the token. */
    fun user(): String = server.signIn((++phones).toString())

    fun userId(token: String): Long =
        server.call(token, "GET", "/platform/secret/user", null).getAsJsonObject("content").get("userId").asLong

    /** Signs a new user in on this device as the log-in screen leaves it (token and user stored). */
    fun signIn(): String {
        val token = user()
        UserInfoManager.getInstance().updateToken(token)
        runBlocking { UserInfoManager.getInstance().loadUserinfo() }
        return token
    }

    /** A work posted by [token]'s app. */
    fun post(token: String, title: String, vararg objects: Map<String, Any>) {
        server.call(token, "POST", "/platform/secret/chitchat/works", mapOf("title" to title, "workObjects" to objects.toList()))
    }

    /** The deck as the splash screen opens it (its swipe guide already seen); waits for its cards. */
    fun start(cards: Int = 1, intent: Intent? = null): MainActivity {
        SPUtils.getInstance("").put("showed_home_guide", true)
        CardManager.getInstance().cardsLiveData.value = CardsWithRunnable(emptyList(), null)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        if (cards > 0) Screens.idleUntil { activity.viewPagerAdapter.getCurrentCards().count { it !is CardData.Empty } >= cards }
        else Screens.idleUntil { true }
        return activity
    }

    /** The texts the current card shows. */
    fun texts(activity: MainActivity): List<String> = Screens.texts(activity.binding.pager)
}
