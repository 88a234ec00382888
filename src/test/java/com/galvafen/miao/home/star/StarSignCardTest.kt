package com.galvafen.miao.home.star

import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.home.Deck
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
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

    /** The birthday picker opens on the stored birthday, so confirming it as it opens keeps that birthday. */
    @Test
    fun birthdayPickerKeepsTheStoredBirthday() {
        val me = Deck.signIn()
        Deck.server.call(me, "POST", "/platform/api/work/set_star_sign_birth", mapOf("month" to 5, "day" to 1))
        val activity = Deck.start(cards = 0)
        Deck.open("maozhua://card?type=101")
        Screens.idleUntil { Deck.find<StarSignFragment>(activity)?.vb?.selectedLayout?.root?.isShown == true }
        val card = Deck.find<StarSignFragment>(activity)!!.vb!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // a tap within 600 ms of the clock's start is dropped
        card.selectedLayout.starSignText.performClick()
        Screens.idleUntil { Screens.dialog() is StarSignDialog }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // the pickers lay out and settle on the stored day
        val fortune = card.selectedLayout.recyclerView.adapter as StarSignAdapter
        val shown = fortune.starSignBean
        (Screens.dialog() as StarSignDialog).binding!!.navBinding.rightView.performClick()
        Screens.idleUntil { fortune.starSignBean !== shown } // the fortune is read again once the birthday is saved
        val birth = Deck.server.user(Deck.userId(me))!!.getAsJsonObject("_birth")
        assertEquals(5 to 1, birth.get("month").asInt to birth.get("day").asInt)
    }
}
