package com.galvafen.miao.home.group

import androidx.fragment.app.FragmentActivity
import com.galvafen.miao.Screens
import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class GroupProfileFragmentTest {
    /** The owner opens the group's profile as a group link opens it, sees it and renames the group. */
    @Test
    fun ownerViewsAndRenamesGroup() {
        val member = Users.signIn("13900000401", "阿花")
        val owner = Users.signIn("13900000402", "小猫", current = true)
        val id = Groups.create(owner, "猫友会", member)
        Users.signInToIm()
        val activity = Groups.host()

        GroupProfileFragment().showGroup(activity.supportFragmentManager, id)
        Screens.idleUntil { profile(activity)?.binding?.let { "猫友会" in Screens.texts(it.root) } == true }
        profile(activity)!!.binding!!.groupNameText.performClick()
        Screens.idleUntil { Screens.dialog() is EditDialog }
        val root = Screens.dialog()!!.window!!.decorView
        Groups.edit(root).setText("猫友新会")
        Screens.click(root, "确认")
        Screens.idleUntil { Groups.group(id).get("groupName").asString == "猫友新会" }
        assertEquals("猫友新会", Groups.group(id).get("groupName").asString)
    }

    private fun profile(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<GroupProfileFragment>().firstOrNull()
}
