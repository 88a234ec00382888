package com.galvafen.miao.home.friend.group

import android.Manifest
import android.view.MotionEvent
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.extension.openGroupCreate
import com.galvafen.miao.home.group.Groups
import com.galvafen.network.interceptor.IInterceptorOperate
import com.galvafen.network.interceptor.InterceptorManager
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class GroupCreateActivityTest {
    /** A user names a group, picks its avatar, invites a friend and creates it; the backend holds both as members. */
    @Test
    fun createsGroupWithFriend() {
        val friend = Users.signIn("13900000701", "阿花")
        val me = Users.signIn("13900000702", "小猫", current = true)
        Groups.server.call(me, "POST", "/platform/secret/userCenter/follow", mapOf("targetUserId" to Users.id(friend)))
        Groups.server.call(friend, "POST", "/platform/secret/userCenter/follow", mapOf("targetUserId" to Users.id(me)))
        Users.signInToIm()
        UserInfoManager.instance.loadUserLevelInfo()
        Screens.idleUntil { UserInfoManager.instance.currentUserLevel > 0 }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        Groups.host().apply { openGroupCreate() }.let { shadowOf(it).nextStartedActivity }.let { intent ->
            val activity = Robolectric.buildActivity(GroupCreateActivity::class.java, intent).setup().get()
            activity.binding.nameInput.setText("周末爬山")
            // the gallery returns a photo (it ignores a tap within 600 ms of the clock's start)
            val aSecond = { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
            aSecond()
            activity.binding.avatarImage.performClick()
            val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
            Screens.idleUntil { activity.viewModel.avatarPath.get() == photo.path }
            aSecond() // a frame lays out the member list

            activity.binding.memberList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            Screens.idleUntil { activity.supportFragmentManager.fragments.any { it.view?.let { v -> "阿花" in Screens.texts(v) } == true } }
            val dialog = activity.supportFragmentManager.fragments.first { it is com.galvafen.miao.home.groupchat.UsersForJoinGroupDialog }
            Groups.clickRow(dialog.requireView(), "阿花")
            Screens.idleUntil { "确定(1)" in Screens.texts(dialog.requireView()) }
            Screens.click(dialog.requireView(), "确定(1)")
            Screens.idleUntil { activity.viewModel.memberList.size == 1 }

            activity.binding.agreeCheckBox.isChecked = true
            activity.binding.submitButton.performClick()
            Screens.idleUntil { Groups.server.groups().any { it.get("groupName").asString == "周末爬山" } }
        }
        val group = Groups.server.groups().first { it.get("groupName").asString == "周末爬山" }
        val members = Groups.server.call(me, "POST", "/platform/api/im/group/mix_info", mapOf("groupID" to group.get("groupID").asString))
        assertEquals(2, members.getAsJsonObject("content").get("memberTotal").asInt)
    }

    /** The user writes the description and closes the keyboard; the description goes to the text check. */
    @Test
    fun checksTheEditedDescription() {
        Users.signIn("13900000703", "小狗", current = true)
        val checked = CopyOnWriteArrayList<String>()
        val recorder = object : IInterceptorOperate {
            override fun processRequest(request: Request, builder: Request.Builder) {
                if (request.url.encodedPath.endsWith("check_content/txt")) checked += Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            }

            override fun interceptResponse(response: Response, content: String) = false
        }
        InterceptorManager.instance.value.interceptors.add(recorder)
        try {
            val activity = Robolectric.buildActivity(GroupCreateActivity::class.java).setup().get()
            activity.binding.nameInput.setText("周末爬山")
            activity.binding.descInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            activity.binding.descInput.setText("一起看日出")
            GroupNameSoftInputListener(activity).onSoftInputChanged(0)
            Screens.idleUntil { checked.isNotEmpty() }
            assertTrue(checked.single(), "一起看日出" in checked.single())
        } finally {
            InterceptorManager.instance.value.interceptors.remove(recorder)
        }
    }
}
