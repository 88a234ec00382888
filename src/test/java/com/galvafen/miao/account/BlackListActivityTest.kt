package com.galvafen.miao.account

import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.databinding.ItemBlackListBinding
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BlackListActivityTest {
    /** The blocked user is listed; removing them empties the list on the server too. */
    @Test
    fun listsAndRemovesBlockedUser() {
        val server = StandInApp.server
        val me = server.signIn("13800000042")
        block(me, "13800000041")
        val activity = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        val adapter = list.adapter as BlackListAdapter
        Screens.idleUntil { adapter.data.size == 1 }

        Screens.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        @Suppress("UNCHECKED_CAST")
        val row = list.findViewHolderForAdapterPosition(0) as BaseDataBindingHolder<ItemBlackListBinding>
        row.dataBinding!!.tagText.performClick()
        Screens.idleUntil { server.call(me, "GET", "/platform/secret/user/blackList", null).getAsJsonArray("content").size() == 0 }
        Screens.idleUntil { adapter.data.isEmpty() }
        assertEquals(0, adapter.itemCount)
    }

    /** A screen that is recreated (e.g. the device turns) lists the blocked user again, from the top. */
    @Test
    fun recreatedScreenListsBlockedUserAgain() {
        val otherId = block(StandInApp.server.signIn("13800000044"), "13800000043")
        val controller = Robolectric.buildActivity(BlackListActivity::class.java).setup()
        Screens.idleUntil { (controller.get().binding.recyclerView.adapter as BlackListAdapter).data.size == 1 }
        var loads = 0
        ViewModelProvider(controller.get())[BlackListViewModel::class.java].listData.observeForever { loads++ }

        controller.recreate()
        Screens.idleUntil { loads > 1 }
        val adapter = controller.get().binding.recyclerView.adapter as BlackListAdapter
        assertEquals(listOf(otherId), adapter.data.map { it.user.userId })
    }

    /** The user signed in as [me] blocks a new user with the phone [other], and the app uses [me]; gives the blocked id. */
    private fun block(me: String, other: String): Long {
        val server = StandInApp.server
        val otherId = server.call(server.signIn(other), "GET", "/platform/secret/user", null).getAsJsonObject("content").get("userId").asLong
        server.call(me, "PUT", "/platform/secret/user/addBlackList", mapOf("targetUserId" to otherId))
        UserInfoManager.instance.updateToken(me)
        return otherId
    }
}
