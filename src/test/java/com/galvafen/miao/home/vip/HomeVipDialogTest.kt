package com.galvafen.miao.home.vip

import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.ads.AdManager
import com.galvafen.miao.home.Deck
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class HomeVipDialogTest {
    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** The day's second closed reward video offers VIP: the popup lays out the rights banner. */
    @Test
    fun theSecondAdCloseOffersVip() {
        Deck.signIn()
        val activity = Deck.start(cards = 0)
        // What the ad SDK calls as each reward video closes (the stand-in SDK fills no ad).
        repeat(2) { AdManager.instance.adCallback!!() }
        Screens.idleUntil { Deck.find<HomeVipDialog>(activity)?.binding != null }
        val banner = Deck.find<HomeVipDialog>(activity)!!.binding!!.banner
        Screens.idleUntil(clockMs = 100) { "无广告" in Screens.texts(banner) && banner.height > 0 }
    }
}
