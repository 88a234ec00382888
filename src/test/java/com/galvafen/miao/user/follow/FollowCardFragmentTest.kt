package com.galvafen.miao.user.follow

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
class FollowCardFragmentTest {
    /** The follow card counts whom I follow and who follows me, and lists the users in its tabs. */
    @Test
    fun countsAndListsFollows() {
        val fan = Profiles.user("13700000051", "毛毛")
        val idol = Profiles.user("13700000052", "团团")
        val me = Profiles.user("13700000053", "圆圆", current = true)
        Profiles.follow(fan, me)
        Profiles.follow(me, idol)
        val activity = Profiles.host()
        FollowCardFragment().show(activity.supportFragmentManager, "follow")
        val card = Profiles.shown(activity, "follow", "团团")
        Screens.idleUntil { activity.getString(R.string.mine_friend_and_total, "1") in Screens.texts(card.requireView()) }
        Screens.idleUntil { activity.getString(R.string.focus_me_and_total, "1") in Screens.texts(card.requireView()) }

        Screens.click(card.requireView(), activity.getString(R.string.focus_me_and_total, "1"))
        Screens.idleUntil { "毛毛" in Screens.texts(card.requireView()) }
    }
}
