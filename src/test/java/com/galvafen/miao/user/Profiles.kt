package com.galvafen.miao.user

import androidx.appcompat.app.AppCompatActivity
import com.galvafen.base.BaseActivity
import androidx.fragment.app.DialogFragment
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import org.robolectric.Robolectric

/** The profile screens' tests: users of the stand-in backend, a host activity, and the card shown on it. */
object Profiles {
    val server get() = StandInApp.server

    /** A user with a nickname; for [current] also signed in on this device as the log-in leaves it. */
    fun user(phone: String, nick: String, current: Boolean = false): String = Users.signIn(phone, nick, current)

    fun id(token: String): Long = Users.id(token)

    fun follow(token: String, target: String) {
        server.call(token, "POST", "/platform/secret/userCenter/follow", mapOf("targetUserId" to id(target)))
    }

    /** A screen of the app's own kind, as the deck is when a route opens a card over it. */
    class Host : BaseActivity()

    fun host(): AppCompatActivity = Robolectric.buildActivity(Host::class.java).setup().get()

    /** The dialog fragment shown under [tag], once its view shows [text]. */
    fun shown(activity: AppCompatActivity, tag: String, text: String): DialogFragment {
        var card: DialogFragment? = null
        Screens.idleUntil {
            card = activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
            card?.view?.let { text in Screens.texts(it) } == true
        }
        return card!!
    }
}
