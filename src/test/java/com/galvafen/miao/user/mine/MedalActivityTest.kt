package com.galvafen.miao.user.mine

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.UrlHandlerManager
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.user.Profiles
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's medal icon is decoded for real, so its colour can be read
class MedalActivityTest {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun leave() = screens.forEach { it.pause().stop().destroy() }

    private fun <T : android.app.Activity> open(c: Class<T>, intent: Intent?) =
        Robolectric.buildActivity(c, intent).setup().also { screens += it }.get()

    /** The medal screen's texts: the achieved grid (its header) and the waiting list below it. */
    private fun grids(screen: MedalActivity): Pair<List<String>, List<String>> {
        val achieved = Screens.texts(screen.binding.recyclerView.findViewById<RecyclerView>(R.id.recycler_view)!!)
        return achieved to Screens.texts(screen.binding.recyclerView).drop(achieved.size)
    }

    private fun cells(medals: List<JsonObject>) = medals.flatMap { listOf(it["medalName"].asString, it["resume"].asString) }

    /**
     * With no medal, the medal screen has every medal of the catalogue waiting. Once the stand-in
     * gives one, my card's medal slot shows its icon, and the medal screen it opens has that medal
     * achieved and the others waiting.
     */
    @Test
    fun theCatalogueIsSplitAsMyRecordSays() {
        val me = Profiles.user("13700003601", "小勋", current = true)
        val all = Profiles.server.call(me, "GET", "/platform/secret/medal", null).getAsJsonArray("content").map { it.asJsonObject }
        val none = open(MedalActivity::class.java, null)
        Screens.idleUntil(clockMs = 20) { grids(none).second.isNotEmpty() }
        assertEquals(cells(all), grids(none).second)
        assertTrue("No medals yet" in grids(none).first)

        val owned = all[1]
        Profiles.server.giveMedal(Profiles.id(me), owned["medalId"].asInt)
        val host = open(Profiles.Host::class.java, null)
        UrlHandlerManager.handleUrl("maozhua://personalCenter")
        val slots = Profiles.shown(host, "MineCardFragment", "小勋").requireView().findViewById<RecyclerView>(R.id.rvMedal)!!
        val icon = Profiles.server.file(owned["small_icon"].asString.substringAfter("/oss/"))!!
        val colour = BitmapFactory.decodeByteArray(icon, 0, icon.size).getPixel(0, 0)
        Screens.idleUntil(clockMs = 20) { ((slots.getChildAt(0) as? ImageView)?.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == colour }

        slots.getChildAt(0).performClick()
        val screen = open(MedalActivity::class.java, shadowOf(host).nextStartedActivity)
        Screens.idleUntil(clockMs = 20) { grids(screen).second.isNotEmpty() }
        assertEquals(cells(listOf(owned)) to cells(all - owned), grids(screen))
    }

    /** A record that carries no medal list at all (nothing owned) has every medal waiting and none achieved. */
    @Test
    fun aRecordWithoutAMedalListHasEveryMedalWaiting() {
        val me = Profiles.user("13700003602", "小空", current = true)
        val all = Profiles.server.call(me, "GET", "/platform/secret/medal", null).getAsJsonArray("content").map { it.asJsonObject }
        UserInfoManager.getInstance().currentUserInfo!!.medals = null
        val screen = open(MedalActivity::class.java, null)
        Screens.idleUntil(clockMs = 20) { grids(screen).second.isNotEmpty() }
        assertEquals(cells(all), grids(screen).second)
        assertTrue("No medals yet" in grids(screen).first)
    }
}
