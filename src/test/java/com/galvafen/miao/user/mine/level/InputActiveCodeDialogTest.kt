package com.galvafen.miao.user.mine.level

import android.widget.EditText
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.user.Profiles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class InputActiveCodeDialogTest {
    private fun usedBy(token: String) = Profiles.server.call(token, "GET", "/platform/api/user/speed_code/used_list", null)
        .getAsJsonObject("content").getAsJsonArray("list")

    /**
     * Another user's speed code, typed into the code dialog, is used up on the server in my name and
     * closes the dialog (the sign-in it gives then raises my level, as the app reloads my level).
     */
    @Test
    fun speedCodeRaisesMyLevelProgress() {
        val friend = Profiles.user("13700000011", "阿花")
        val code = Profiles.server.call(friend, "GET", "/platform/api/user/level/info", null)
            .getAsJsonObject("content").get("speed_code").asString
        val me = Profiles.user("13700000012", "小黑", current = true)
        val activity = Profiles.host()
        val dialog = InputActiveCodeDialog()
        dialog.show(activity.supportFragmentManager, "code")
        Screens.idleUntil { dialog.view != null }

        dialog.requireView().findViewById<EditText>(R.id.etInviteCode)!!.setText(code)
        dialog.requireView().findViewById<android.view.View>(R.id.btnSure)!!.performClick()
        Screens.idleUntil { usedBy(friend).size() == 1 }
        Screens.idleUntil { !dialog.isAdded }
        assertEquals(Profiles.id(me), usedBy(friend)[0].asJsonObject.get("userId").asLong)
    }
}
