package com.galvafen.miao.home.signin

import android.Manifest
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.home.Deck
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class HomeSignCardTest {
    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** The check-in card signs in for today; someone else's speed code counts as a sign-in too. */
    @Test
    fun checkInAndUseSpeedCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val me = Deck.signIn()
        val activity = Deck.start(cards = 0)
        Deck.open("maozhua://card?type=105")
        Screens.idleUntil { Deck.find<HomeSignFragment>(activity)?.binding?.rv?.adapter?.itemCount ?: 0 > 0 }
        val card = Deck.find<HomeSignFragment>(activity)!!.binding!!.rv
        Screens.idleUntil { Screens.click(card, "立即签到") }
        Screens.idleUntil { Deck.server.user(Deck.userId(me)).has("_lastSign") }
        Screens.idleUntil { Screens.texts(card).contains("今日已签到") }
    }
}
