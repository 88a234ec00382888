package com.galvafen.miao.home.friend.search

import android.view.View
import com.galvafen.base.UrlHandlerManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.user.Profiles
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SearchFragmentTest {
    /** The friend lists' search entry opens the search; a nickname typed there finds that user. */
    @Test
    fun findsAUserByNickname() {
        Profiles.user("13700000041", "芝麻糊")
        Profiles.user("13700000042", "小葵", current = true)
        val activity = Profiles.host()
        UrlHandlerManager.handleUrl("maozhua://friend?item=0")
        val lists = Profiles.shown(activity, "FriendContainerFragmentDialog", activity.getString(R.string.profiles_search))

        lists.requireView().findViewById<View>(R.id.searchView)!!.performClick()
        var search: SearchFragment? = null
        Screens.idleUntil { search = lists.childFragmentManager.fragments.filterIsInstance<SearchFragment>().firstOrNull(); search?.binding != null }
        search!!.binding!!.searchInput.setText("芝麻")
        search!!.binding!!.emptyText.performClick()
        Screens.idleUntil { "芝麻糊" in Screens.texts(search!!.requireView()) }
    }
}
