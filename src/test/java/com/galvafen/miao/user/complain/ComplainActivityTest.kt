package com.galvafen.miao.user.complain

import android.content.Intent
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.databinding.ItemComplainBinding
import com.galvafen.miao.user.Profiles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ComplainActivityTest {
    /** A report of a user with a chosen reason reaches the server as a talk report about that user. */
    @Test
    fun reportsAUserWithAReason() {
        val other = Profiles.user("13700000061", "坏猫")
        Profiles.user("13700000062", "好猫", current = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), ComplainActivity::class.java)
            .putExtra("keyIntentUserId", Profiles.id(other))
        val activity = Robolectric.buildActivity(ComplainActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        Screens.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        @Suppress("UNCHECKED_CAST")
        val row = list.findViewHolderForAdapterPosition(0) as BaseDataBindingHolder<ItemComplainBinding>
        row.dataBinding!!.container.performClick()
        Screens.idleUntil { true }
        activity.binding.submitButton.performClick()
        Screens.idleUntil { Profiles.server.reports().isNotEmpty() }
        val report = Profiles.server.reports().last()
        assertEquals("talk/report", report.get("kind").asString)
        assertEquals(Profiles.id(other), report.getAsJsonObject("body").get("fromUserId").asLong)
    }
}
