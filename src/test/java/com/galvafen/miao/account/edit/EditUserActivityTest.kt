package com.galvafen.miao.account.edit

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.dialog.EdittextDialog
import com.galvafen.miao.user.vip.VipPriceCardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class EditUserActivityTest {
    /** A non-VIP is offered VIP instead of an avatar change; the nickname is saved to the server. */
    @Test
    fun avatarNeedsVipNicknameIsSaved() {
        val server = StandInApp.server
        UserInfoManager.instance.updateToken(server.signIn("13800000031"))
        val activity = Robolectric.buildActivity(EditUserActivity::class.java).setup().get()
        activity.binding.layoutAvatar.performClick()
        Screens.idleUntil { activity.supportFragmentManager.fragments.any { it is VipPriceCardFragment } }

        activity.binding.layoutNickname.performClick()
        Screens.idleUntil { Screens.dialog() is EdittextDialog }
        val dialog = Screens.dialog() as EdittextDialog
        dialog.binding!!.edit.setText("新名字")
        dialog.binding!!.btnSend.performClick()
        // the server has it, and the screen has the server's answer
        Screens.idleUntil { server.user(UserInfoManager.instance.userId)?.get("nickName")?.asString == "新名字" && activity.viewModel.nickname.get() == "新名字" }
        assertEquals("新名字", activity.viewModel.nickname.get())
    }
}
