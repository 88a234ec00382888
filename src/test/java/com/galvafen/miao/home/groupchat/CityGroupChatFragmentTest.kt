package com.galvafen.miao.home.groupchat

import com.galvafen.miao.Screens
import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.home.Deck
import com.galvafen.miao.home.group.Groups
import com.galvafen.miao.location.HostGeocoder
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class, shadows = [HostGeocoder::class])
class CityGroupChatFragmentTest {
    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** The city card lists the open groups of the city the phone is in; joining one makes the user a member. */
    @Test
    fun findsAndJoinsCityGroup() {
        val owner = Users.signIn("13900000601", "阿花")
        val id = Groups.create(owner, "深圳猫友")
        Groups.server.call(owner, "POST", "/platform/api/im/group/intra_city/setting",
            mapOf("is_open" to 1, "group_id" to id, "province_code" to "广东省", "city_code" to "深圳市"))
        HostGeocoder.phoneAt("广东省", "深圳市")
        val me = Deck.signIn()
        val activity = Deck.start(cards = 0)

        Deck.open("maozhua://card?type=106")
        val card = { Deck.find<CityGroupChatFragment>(activity)?.binding?.root }
        Screens.idleUntil { card()?.let { Screens.texts(it).containsAll(listOf("广东省·深圳市", "深圳猫友(1)", "+加入")) } == true }
        Screens.click(card()!!, "+加入")
        Screens.idleUntil { Screens.dialog() is EditDialog }
        val root = Screens.dialog()!!.window!!.decorView
        Groups.edit(root).setText("我也在深圳")
        Screens.click(root, "确认")
        Screens.idleUntil { card()?.let { "开聊" in Screens.texts(it) } == true }
        val info = Groups.server.call(me, "POST", "/platform/api/im/group/mix_info", mapOf("groupID" to id)).getAsJsonObject("content")
        assertTrue(info.get("isJoined").asBoolean)
    }
}
