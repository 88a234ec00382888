package com.galvafen.miao.home.friend.group

import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.home.group.Groups
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FriendGroupFragmentTest {
    /** The group list shows the groups the user made and, under its own title, the groups the user joined. */
    @Test
    fun listsMyGroups() {
        val peer = Users.signIn("13900000801", "阿花")
        val me = Users.signIn("13900000802", "小猫", current = true)
        Groups.create(me, "我的猫窝")
        Groups.create(peer, "阿花的群", me)
        Users.signInToIm()
        val activity = Groups.host()
        val fragment = FriendGroupFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        Screens.idleUntil { fragment.binding?.let { "阿花的群" in Screens.texts(it.root) } == true }
        val texts = Screens.texts(fragment.binding!!.root)
        assertEquals(listOf("我创建的群聊", "我的猫窝", "我加入的群聊", "阿花的群"),
            texts.filter { it in setOf("我创建的群聊", "我的猫窝", "我加入的群聊", "阿花的群") })
    }
}
