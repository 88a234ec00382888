package com.galvafen.miao.publish

import android.view.View
import android.widget.EditText
import com.galvafen.base.UrlHandlerManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.user.Profiles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DialogSuperCodeTest {
    private fun signs(token: String) = StandInApp.server.call(token, "GET", "/platform/api/user/level/info", null)
        .getAsJsonObject("content").getAsJsonObject("next_level_card").get("sign_times").asInt

    /** maozhua://superCode opens the code box; a friend's code entered there counts toward my next level. */
    @Test
    fun superCodeCountsTowardMyLevel() {
        val friend = Users.signIn("13600000041", "阿黄")
        val code = StandInApp.server.call(friend, "GET", "/platform/api/user/level/info", null)
            .getAsJsonObject("content").get("speed_code").asString
        val me = Users.signIn("13600000042", "小花", current = true)
        val activity = Profiles.host()
        UrlHandlerManager.handleUrl("maozhua://superCode")
        var dialog: DialogSuperCode? = null
        Screens.idleUntil {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogSuperCode>().firstOrNull()
            dialog?.view != null
        }

        dialog!!.requireView().findViewById<EditText>(R.id.etInviteCode)!!.setText(code)
        dialog!!.requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
        Screens.idleUntil { signs(me) == 1 }
        assertEquals(1, signs(me))
    }
}
