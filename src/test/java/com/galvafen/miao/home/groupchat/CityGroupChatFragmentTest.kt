package com.galvafen.miao.home.groupchat

import android.location.Address
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.Screens
import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.group.Groups
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class CityGroupChatFragmentTest {
    /** The city card lists the open groups of the city the phone is in; joining one makes the user a member. */
    @Test
    fun findsAndJoinsCityGroup() {
        val owner = Users.signIn("13900000601", "阿花")
        val me = Users.signIn("13900000602", "小猫", current = true)
        val id = Groups.create(owner, "深圳猫友")
        Groups.server.call(owner, "POST", "/platform/api/im/group/intra_city/setting",
            mapOf("is_open" to 1, "group_id" to id, "province_code" to "广东省", "city_code" to "深圳市"))
        GlobalConfig.currentAddress = Address(Locale.CHINA).apply { adminArea = "广东省"; locality = "深圳市" }

        val activity = Groups.host()
        val fragment = CityGroupChatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        MainPanel.getInstance().currentCard.value = fragment.getCardData()
        Screens.idleUntil { fragment.binding?.let { Screens.texts(it.root).containsAll(listOf("广东省·深圳市", "深圳猫友(1)", "+加入")) } == true }

        Screens.click(fragment.binding!!.root, "+加入")
        Screens.idleUntil { Screens.dialog() is EditDialog }
        val root = Screens.dialog()!!.window!!.decorView
        Groups.edit(root).setText("我也在深圳")
        Screens.click(root, "确认")
        Screens.idleUntil { fragment.binding?.let { "开聊" in Screens.texts(it.root) } == true }
        val info = Groups.server.call(me, "POST", "/platform/api/im/group/mix_info", mapOf("groupID" to id)).getAsJsonObject("content")
        assertTrue(info.get("isJoined").asBoolean)
    }

}
