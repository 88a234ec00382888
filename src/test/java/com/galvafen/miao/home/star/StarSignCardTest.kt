package com.galvafen.miao.home.star

import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.home.Deck
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class StarSignCardTest {
    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** The horoscope card asks for the birthday, then shows today's fortune and shares it. */
    @Test
    fun setBirthdayReadFortuneAndShare() {
        val me = Deck.signIn()
        val activity = Deck.start(cards = 0)
        Deck.open("maozhua://card?type=101")
        Screens.idleUntil { Deck.find<StarSignFragment>(activity)?.vb != null }
        val card = Deck.find<StarSignFragment>(activity)!!.vb!!

        card.submitButton.performClick()
        val firstTap = System.currentTimeMillis()
        Screens.idleUntil { Screens.dialog() is StarSignDialog }
        (Screens.dialog() as StarSignDialog).binding!!.navBinding.rightView.performClick()
        Screens.idleUntil { Deck.server.user(Deck.userId(me)).has("_birth") }
        Screens.idleUntil { card.selectedLayout.root.isShown }
        // Today's fortune lays out its rows; the reader scrolls down to the interpersonal one, drawn with a height.
        val rows = card.selectedLayout.recyclerView
        Screens.idleUntil(clockMs = 100) { rows.childCount > 0 }
        rows.scrollBy(0, rows.computeVerticalScrollRange())
        Screens.idleUntil(clockMs = 100) { (rows.findViewHolderForAdapterPosition(3)?.itemView?.height ?: 0) > 0 }

        // The button drops a tap within 600 ms of the last one (setOnDelayClick); the share tap comes later, as a person's does.
        Screens.idleUntil(clockMs = 100) { System.currentTimeMillis() - firstTap > 600 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // and on the looper's clock
        card.submitButton.performClick()
        val myId = Deck.userId(me)
        Screens.idleUntil { Deck.server.works().any { it.get("userId").asLong == myId && "我的今天" in it.get("title").asString } }
    }
}
