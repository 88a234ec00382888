package com.galvafen.miao.home.group

import android.os.Looper
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.databinding.FragmentGroupBindingImpl
import com.galvafen.miao.home.Deck
import com.galvafen.miao.home.groupchat.CityLocationDialog
import com.galvafen.miao.location.HostGeocoder
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class, shadows = [HostGeocoder::class])
class GroupCityTest {
    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** With the phone in Shenzhen, the owner opens the group's link, sets its city to the located one and opens it to the city. */
    @Test
    fun ownerSetsCityAndOpensGroupToIt() {
        HostGeocoder.phoneAt("广东省", "深圳市")
        val owner = Deck.signIn()
        val id = Groups.create(owner, "猫友会")
        val activity = Deck.start(cards = 0)
        Deck.open("maozhua://group?type=0&id=$id")
        val profile = { Deck.find<GroupProfileFragment>(activity) }
        Screens.idleUntil(clockMs = 20) { profile()?.let { it.binding != null && it.viewModel.joinStatus.get() == 1 } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 600 ms of the clock's start are ignored

        profile()!!.binding!!.openGroupLayout.performClick()
        val city = { Deck.find<CityLocationDialog>(activity)?.view }
        Screens.idleUntil { city()?.let { "广东省·深圳市" in Screens.texts(it) } == true }
        Screens.click(city()!!, "广东省·深圳市")
        Screens.idleUntil { Groups.group(id).get("_city")?.asString == "深圳市" }

        (profile()!!.binding as FragmentGroupBindingImpl).openGroupSwitchMask.performClick()
        Screens.idleUntil { Groups.group(id).get("_isOpen")?.asBoolean == true }
    }
}
