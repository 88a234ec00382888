package com.galvafen.miao.account

import android.Manifest
import android.content.Context
import android.os.Looper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.account.phone.LoginPhoneActivityV2
import com.galvafen.miao.dialog.TeenagerDialog
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SettingUpTest {
    private fun open(phone: String): SettingUpActivity {
        UserInfoManager.instance.updateToken(StandInApp.server.signIn(phone))
        return Robolectric.buildActivity(SettingUpActivity::class.java).setup().get()
    }

    /** Turning teenager mode on asks for a password, which then switches the mode on. */
    @Test
    fun teenagerModeTakesAPassword() {
        val activity = open("13800000011")
        activity.binding.teenagerModeSwitch.performClick()
        Screens.idleUntil { Screens.dialog() is TeenagerDialog }
        val dialog = Screens.dialog() as TeenagerDialog
        dialog.binding!!.etPwd.setText("123456")
        dialog.binding!!.confirmButton.performClick()
        Screens.idleUntil { activity.settingViewModel.teenagerModeEnabled.get() }
        assertEquals("123456", GlobalConfig.teenagerPassword)
    }

    /** When the request fails (no network here), the mode stays off and the dialog stays open. */
    @Test
    fun teenagerModeStaysOffWhenTheRequestFails() {
        val activity = open("13800000014")
        activity.binding.teenagerModeSwitch.performClick()
        Screens.idleUntil { Screens.dialog() is TeenagerDialog }
        val dialog = Screens.dialog() as TeenagerDialog
        val hosts = activity.getSharedPreferences("spUtils", Context.MODE_PRIVATE)
        hosts.edit().putString("key_dev_host", "127.0.0.1:1").commit()
        dialog.binding!!.etPwd.setText("123456")
        dialog.binding!!.confirmButton.performClick()
        Screens.idleUntil { dialog.binding!!.confirmButton.isEnabled || !dialog.isShowing }
        hosts.edit().putString("key_dev_host", StandInApp.server.address()).commit()
        assertTrue(dialog.isShowing)
        assertEquals("", GlobalConfig.teenagerPassword)
    }

    /** Logging out after confirming clears the session and opens the log-in screen. */
    @Test
    fun logoutReturnsToLogin() {
        val activity = open("13800000012")
        activity.binding.logoutRow.performClick()
        Screens.idleUntil { Screens.dialog() != null }
        assertTrue(Screens.click(Screens.dialog()!!.window!!.decorView, "OK"))
        val app = shadowOf(activity.application)
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(LoginPhoneActivityV2::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(UserInfoManager.instance.isNotSignIn)
    }

    /** A new avatar picked here is uploaded and saved, and then shows as the avatar. */
    @Test
    fun pickedAvatarShowsAfterTheSave() {
        Users.signIn("13800000013", "小猫", current = true)
        UserInfoManager.instance.loadUserLevelInfo()
        Screens.idleUntil { UserInfoManager.instance.currentUserLevel > 0 }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(SettingUpActivity::class.java).setup().get()
        // the gallery ignores a tap within 600 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.avatarRow.performClick()
        Screens.idleUntil { SelectorProviders.getInstance().selectorConfig?.onResultCallListener != null }
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        val model = activity.binding.viewModel!!
        Screens.idleUntil { StandInApp.server.user(UserInfoManager.instance.userId)?.get("photo") != null && model.selectedMedia == null }
        assertEquals(photo.path, model.avatar.get())
    }
}
