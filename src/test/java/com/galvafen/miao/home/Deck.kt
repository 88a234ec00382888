package com.galvafen.miao.home

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SPUtils
import com.galvafen.base.UrlHandlerManager
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The home deck's tests: users of the stand-in backend and the deck as the app opens it. */
object Deck {
    val server get() = StandInApp.server
    private var phones = 13900000000L

    /** A new user of the backend; returns the token. */
    fun user(): String = server.signIn((++phones).toString())

    fun userId(token: String): Long = Users.id(token)

    /** Signs a new user in on this device as the log-in screen leaves it (token and user stored). */
    fun signIn(): String {
        Users.newProcess()
        val token = user()
        UserInfoManager.getInstance().updateToken(token)
        runBlocking { UserInfoManager.getInstance().loadUserinfo() }
        return token
    }

    /** A work posted by [token]'s app. */
    fun post(token: String, title: String, vararg objects: Map<String, Any>) {
        server.call(token, "POST", "/platform/secret/chitchat/works", mapOf("title" to title, "workObjects" to objects.toList()))
    }

    /** The deck as the log-in opens it (its swipe guide already seen); its start deals the first cards; waits for them. */
    fun start(cards: Int = 1, intent: Intent? = null, guideSeen: Boolean = true): MainActivity {
        SPUtils.getInstance("").put("showed_home_guide", guideSeen)
        // A previous test's deck leaves, so that it no longer observes the process's cards.
        leave()
        CardManager.getInstance().cardsLiveData.value = CardsWithRunnable(emptyList(), null)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        if (cards > 0) Screens.idleUntil { activity.viewPagerAdapter.getCurrentCards().count { it !is CardData.Empty } >= cards }
        else Screens.idleUntil { true }
        return activity
    }

    lateinit var controller: ActivityController<MainActivity>

    /** The deck's screen leaves, as the user leaving would: its late answers show nothing after a case ends. */
    fun leave() {
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
    }

    /** A push notification the user taps while the deck is open. */
    fun push(uri: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /** The first fragment of type [T] shown anywhere in the activity. */
    inline fun <reified T : Fragment> find(activity: FragmentActivity): T? = find(activity.supportFragmentManager)

    inline fun <reified T : Fragment> find(fm: FragmentManager): T? = find(fm, T::class.java)

    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    /** Opens an in-app link as the app's routes do (pushes, H5 pages, ads). */
    fun open(url: String) = UrlHandlerManager.handleUrl(url)

    /** The texts the current card shows. */
    fun texts(activity: MainActivity): List<String> = Screens.texts(activity.binding.pager)
}
