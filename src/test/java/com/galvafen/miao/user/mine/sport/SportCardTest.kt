package com.galvafen.miao.user.mine.sport

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.home.Deck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SportCardTest {
    /** The phone's step counter (a Xiaomi provider) as the card reads it: today 4200 steps in two rows. */
    class Steps : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(columns).apply {
                val now = System.currentTimeMillis()
                addRow(arrayOf<Any>(1, now - 1000, now, 2, 3000))
                addRow(arrayOf<Any>(2, now - 500, now, 2, 1200))
            }.also { read += it }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            /** The cursors handed out, so a case can see whether the card closed them. */
            val read = mutableListOf<Cursor>()
        }
    }

    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** The sport card, opened by its route: "go" reads today's steps, shows the fish they are worth, submitting sends them. */
    @Test
    fun stepsBecomeFishAndAreSubmitted() {
        ShadowBuild.setManufacturer("Xiaomi")
        Robolectric.setupContentProvider(Steps::class.java, "com.miui.providers.steps")
        val me = Deck.signIn()
        val activity = Deck.start(cards = 0)
        Deck.open("maozhua://card?type=103")
        var card: SportCardFragment? = null
        Screens.idleUntil { card = Deck.find(activity); card?.binding?.btnGo?.isShown == true }

        card!!.binding!!.btnGo.performClick()
        Screens.idleUntil { "4200" in Screens.texts(card!!.requireView()) && "4" in Screens.texts(card!!.requireView()) }
        card!!.requireView().findViewById<android.view.View>(R.id.tv_submit)!!.performClick()
        Screens.idleUntil { Screens.dialog() != null }
        val sport = { Deck.server.call(me, "POST", "/platform/api/user/work/sport_status_query", null).getAsJsonObject("content") }
        Screens.idleUntil { sport().getAsJsonObject("today_record").get("current_user_step").asLong == 4200L }
        assertEquals(4L, sport().get("total_fish_nums").asLong)
    }

    /** Reading today's steps on "go" closes the step counter's cursor once the 4200 steps show. */
    @Test
    fun theStepCursorIsClosedOnceRead() {
        ShadowBuild.setManufacturer("Xiaomi")
        Robolectric.setupContentProvider(Steps::class.java, "com.miui.providers.steps")
        Deck.signIn()
        val activity = Deck.start(cards = 0)
        Deck.open("maozhua://card?type=103")
        var card: SportCardFragment? = null
        Screens.idleUntil { card = Deck.find(activity); card?.binding?.btnGo?.isShown == true }

        card!!.binding!!.btnGo.performClick()
        Screens.idleUntil { "4200" in Screens.texts(card!!.requireView()) }
        assertTrue(Steps.read.isNotEmpty() && Steps.read.all { it.isClosed })
    }

    /** The time left to submit reads as hours, minutes and seconds on a phone set to UTC: one hour left is "01:00:00". */
    @Test
    fun theTimeLeftReadsTheSameInAnyTimeZone() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            Deck.signIn()
            val activity = Deck.start(cards = 0)
            Deck.open("maozhua://card?type=103")
            var card: SportCardFragment? = null
            Screens.idleUntil { card = Deck.find(activity); card?.binding?.btnGo?.isShown == true }
            card!!.userSportViewModel.countDownMillis.value = 3_600_000L
            assertEquals("距结束还有01:00:00", card!!.binding!!.tvEndTime.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
