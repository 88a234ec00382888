package com.galvafen.miao.home.group

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galvafen.miao.Screens
import com.galvafen.miao.databinding.FragmentGroupBindingImpl
import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class GroupProfileFragmentTest {
    /** The owner opens the group's profile as a group link opens it, sees it and renames the group. */
    @Test
    fun ownerViewsAndRenames() {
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
    }

    /** A user who is not in a closed group applies to join it from its profile; the owner gets the application. */
    @Test
    fun appliesToJoin() {
        val owner = Users.signIn("13900000411", "阿花")
        Users.signIn("13900000412", "小猫", current = true)
        val id = Groups.create(owner, "猫友会")
        Users.signInToIm()
        val profile = open(id) { "申请加入" in Screens.texts(it.binding!!.root) }
        profile.binding!!.submitButton.performClick()
        Screens.idleUntil { Screens.dialog() is EditDialog }
        val root = Screens.dialog()!!.window!!.decorView
        Groups.edit(root).setText("我也爱猫")
        Screens.click(root, "确认")
        Screens.idleUntil { Groups.server.call(im(owner), "POST", "/openim/groups/applications", emptyMap<String, Any>()).toString().contains("我也爱猫") }
    }

    /** The owner invites a friend through the plus cell of the member row; the friend is a member then. */
    @Test
    fun ownerInvitesFriend() {
        val friend = Users.signIn("13900000421", "阿花")
        val owner = Users.signIn("13900000422", "小猫", current = true)
        Groups.server.call(owner, "POST", "/platform/secret/userCenter/follow", mapOf("targetUserId" to Users.id(friend)))
        Groups.server.call(friend, "POST", "/platform/secret/userCenter/follow", mapOf("targetUserId" to Users.id(owner)))
        val id = Groups.create(owner, "猫友会")
        Users.signInToIm()
        val profile = open(id) { it.viewModel.joinStatus.get() == 1 }
        cell(profile, 1).performClick() // the owner's row: owner, plus, minus
        val dialog = { profile.childFragmentManager.fragments.firstOrNull { it is com.galvafen.miao.home.groupchat.UsersForJoinGroupDialog }?.view }
        Screens.idleUntil { dialog()?.let { "阿花" in Screens.texts(it) } == true }
        Groups.clickRow(dialog()!!, "阿花")
        Screens.idleUntil { "确定(1)" in Screens.texts(dialog()!!) }
        Screens.click(dialog()!!, "确定(1)")
        Screens.idleUntil { members(owner, id) == 2 }
    }

    /** The owner removes a member through the minus cell of the member row. */
    @Test
    fun ownerRemovesMember() {
        val others = (1..3).map { Users.signIn("1390000043$it", "猫$it") }
        val owner = Users.signIn("13900000439", "小猫", current = true)
        val id = Groups.create(owner, "猫友会", *others.toTypedArray())
        Users.signInToIm()
        val profile = open(id) { it.viewModel.joinStatus.get() == 1 && it.viewModel.members.size == 4 }
        cell(profile, 5).performClick()
        val dialog = { profile.childFragmentManager.fragments.firstOrNull { it is com.galvafen.miao.home.groupchat.GroupMembersForRemoveDialog }?.view }
        Screens.idleUntil { dialog()?.let { "猫2" in Screens.texts(it) } == true }
        Groups.clickRow(dialog()!!, "猫2")
        Screens.idleUntil { dialog()?.findViewById<View>(com.galvafen.miao.R.id.tv_confirm)?.isSelected == true } // the pick lights the button
        Screens.click(dialog()!!, "删除")
        Screens.idleUntil { members(owner, id) == 3 }
    }

    /** A member mutes the group's messages with the switch and confirms. */
    @Test
    fun memberMutesGroup() {
        val owner = Users.signIn("13900000441", "阿花")
        val me = Users.signIn("13900000442", "小猫", current = true)
        val id = Groups.create(owner, "猫友会", me)
        Users.signInToIm()
        val profile = open(id) { it.viewModel.errorLiveData.value != null }
        profile.binding!!.swMute.performClick()
        val confirm = { profile.childFragmentManager.findFragmentByTag("group_mute_confirm")?.view }
        Screens.idleUntil { confirm() != null }
        confirm()!!.findViewById<View>(com.galvafen.miao.R.id.btn_sure)!!.performClick()
        Screens.idleUntil { Groups.recvMsgOpt(id) != 0 }
    }

    /** The owner edits the group's description. */
    @Test
    fun ownerEditsDescription() {
        val owner = Users.signIn("13900000451", "小猫", current = true)
        val id = Groups.create(owner, "猫友会")
        Users.signInToIm()
        val profile = open(id) { it.viewModel.joinStatus.get() == 1 }
        (profile.binding as FragmentGroupBindingImpl).introductionCard.performClick()
        Screens.idleUntil { Screens.dialog() is EditDialog }
        val root = Screens.dialog()!!.window!!.decorView
        Groups.edit(root).setText("周末一起撸猫")
        Screens.click(root, "确认")
        Screens.idleUntil { Groups.group(id).get("introduction")?.asString == "周末一起撸猫" }
    }

    /** The description editor shows its title, takes back only a fifth line break, and closes on its cancel. */
    @Test
    fun ownerCancelsDescriptionEdit() {
        val owner = Users.signIn("13900000455", "小猫", current = true)
        val id = Groups.create(owner, "猫友会")
        Users.signInToIm()
        val profile = open(id) { it.viewModel.joinStatus.get() == 1 }
        (profile.binding as FragmentGroupBindingImpl).introductionCard.performClick()
        Screens.idleUntil { Screens.dialog() is EditDialog }
        val dialog = Screens.dialog() as EditDialog
        val root = dialog.window!!.decorView
        Screens.idleUntil { dialog.binding!!.title.text.toString() == "编辑群聊简介" }
        val edit = Groups.edit(root)
        edit.setText("猫\n狗\n鱼\n鸟\n兔")
        edit.text!!.append("\n")
        assertEquals("猫\n狗\n鱼\n鸟\n兔", edit.text.toString())
        assertTrue(Screens.click(root, "Cancel"))
        Screens.idleUntil { !dialog.isShowing }
    }

    /** The owner picks a new avatar from the gallery; it is uploaded and set as the group's face. */
    @Test
    fun ownerChangesAvatar() {
        val owner = Users.signIn("13900000461", "小猫", current = true)
        val id = Groups.create(owner, "猫友会")
        Users.signInToIm()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val profile = open(id) { it.viewModel.joinStatus.get() == 1 }
        profile.binding!!.groupAvatar.performClick()
        Screens.idleUntil { SelectorProviders.getInstance().selectorConfig?.onResultCallListener != null }
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        Screens.idleUntil { !Groups.group(id).get("faceURL")?.asString.isNullOrEmpty() }
    }

    /** A member quits the group from the more menu. */
    @Test
    fun memberQuits() {
        val owner = Users.signIn("13900000481", "阿花")
        val me = Users.signIn("13900000482", "小猫", current = true)
        val id = Groups.create(owner, "猫友会", me)
        Users.signInToIm()
        more(open(id) { it.viewModel.joinStatus.get() == 2 }, "退出群聊")
        Screens.idleUntil { members(owner, id) == 1 }
    }

    /** The owner dismisses the group from the more menu. */
    @Test
    fun ownerDismisses() {
        val owner = Users.signIn("13900000491", "小猫", current = true)
        val id = Groups.create(owner, "猫友会")
        Users.signInToIm()
        more(open(id) { it.viewModel.joinStatus.get() == 1 }, "解散群聊")
        Screens.idleUntil { Groups.group(id).get("status").asInt == 2 }
    }

    /** Anyone who sees the group can report it from the more menu. */
    @Test
    fun reportsGroup() {
        val owner = Users.signIn("13900000495", "阿花")
        Users.signIn("13900000496", "小猫", current = true)
        val id = Groups.create(owner, "猫友会")
        Users.signInToIm()
        more(open(id) { "申请加入" in Screens.texts(it.binding!!.root) }, "举报")
        Screens.idleUntil { Groups.server.reports().any { it.get("kind").asString == "group" && it.toString().contains(id) } }
    }

    private fun open(id: String, ready: (GroupProfileFragment) -> Boolean): GroupProfileFragment {
        val activity = Groups.host()
        GroupProfileFragment().showGroup(activity.supportFragmentManager, id)
        Screens.idleUntil(clockMs = 20) { profile(activity)?.let { it.binding != null && it.viewModel.groupMembers.value != null && ready(it) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 600 ms of the clock's start are ignored
        return profile(activity)!!
    }

    private fun cell(profile: GroupProfileFragment, position: Int): View {
        Screens.idleUntil(clockMs = 20) { profile.binding!!.groupContentList.findViewHolderForAdapterPosition(position) != null }
        return profile.binding!!.groupContentList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun more(profile: GroupProfileFragment, item: String) {
        profile.binding!!.more.performClick()
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, item) } == true }
    }

    private fun im(token: String) = Groups.server.call(token, "POST", "/platform/api/im/token", emptyMap<String, Any>())
        .getAsJsonObject("content").get("im_token").asString

    private fun members(token: String, id: String) = Groups.server.call(token, "POST", "/platform/api/im/group/mix_info", mapOf("groupID" to id))
        .getAsJsonObject("content").get("memberTotal").asInt

    private fun profile(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<GroupProfileFragment>().firstOrNull()
}
