package com.galvafen.miao.home.kola

import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.home.Deck
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class RankingCardsTest {
    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** The likes ranking lists the liked author; the famous ranking lists the followed one. */
    @Test
    fun rankingsListUsers() {
        val author = Deck.user()
        Deck.post(author, "liked work")
        val workId = Deck.server.works().last().get("id").asLong
        val fan = Deck.user()
        Deck.server.call(fan, "POST", "/platform/api/user/work/work_like", mapOf("work_id" to workId))
        Deck.server.call(fan, "POST", "/platform/secret/userCenter/follow", mapOf("targetUserId" to Deck.userId(author)))
        val name = "Kola Star"
        Deck.server.call(author, "POST", "/platform/secret/user", mapOf("nickName" to name))
        Deck.signIn()
        val activity = Deck.start() // the session deals the liked work

        // Each card goes in after the current one: the deck scrolls to it, and a scroll needs frames (the clock moves on).
        Deck.open("maozhua://card?type=104")
        Screens.idleUntil(clockMs = 100) { Deck.find<KolaRankingFragment>(activity)?.view?.let { name in Screens.texts(it) } == true }
        Deck.open("maozhua://card?type=108")
        Screens.idleUntil(clockMs = 100) { Deck.find<FamousRankingFragment>(activity)?.view?.let { name in Screens.texts(it) } == true }
    }
}
