package com.galvafen.miao.home.group

import android.location.Address
import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.Screens
import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.home.groupchat.CityLocationDialog
import com.galvafen.miao.location.LocationWrapper
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class GroupProfileFragmentTest {
    /** The owner opens the group's profile as a group link opens it, sees it, renames the group and sets its city. */
    @Test
    fun ownerViewsRenamesAndSetsCity() {
        val member = Users.signIn("13900000401", "阿花")
        val owner = Users.signIn("13900000402", "小猫", current = true)
        val id = Groups.create(owner, "猫友会", member)
        Users.signInToIm()
        val activity = Groups.host()

        GroupProfileFragment().showGroup(activity.supportFragmentManager, id)
        // the owner's edit icon shows once the member list has told the owner apart
        Screens.idleUntil { profile(activity)?.binding?.let { "猫友会" in Screens.texts(it.root) && it.editNameIcon.isShown } == true }
        profile(activity)!!.binding!!.groupNameText.performClick()
        Screens.idleUntil { Screens.dialog() is EditDialog }
        val root = Screens.dialog()!!.window!!.decorView
        Groups.edit(root).setText("猫友新会")
        Screens.click(root, "确认")
        Screens.idleUntil { Groups.group(id).get("groupName").asString == "猫友新会" }
        assertEquals("猫友新会", Groups.group(id).get("groupName").asString)

        // the phone's location fix, as the location service hands it to the app
        GlobalConfig.currentAddress = Address(Locale.CHINA).apply { adminArea = "广东省"; locality = "深圳市" }
        LocationWrapper.getInstance().locationListener.onLocationChanged(Location("network"))
        profile(activity)!!.binding!!.openGroupLayout.performClick()
        val city = { activity.supportFragmentManager.fragments.filterIsInstance<CityLocationDialog>().firstOrNull()?.view }
        Screens.idleUntil { city()?.let { "广东省·深圳市" in Screens.texts(it) } == true }
        Screens.click(city()!!, "广东省·深圳市")
        Screens.idleUntil { Groups.group(id).get("_city")?.asString == "深圳市" }
    }

    private fun profile(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<GroupProfileFragment>().firstOrNull()
}
