package com.galvafen.miao.account.official

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OfficialActivityTest {
    /** The official account's conversation lists what the server holds for the user. */
    @Test
    fun listsOfficialMessages() {
        val server = StandInApp.server
        val token = server.signIn("13800000061")
        server.call(token, "POST", "/platform/secret/feedback/V2", mapOf("content" to "想问个问题", "contentType" to 3))
        UserInfoManager.instance.updateToken(token)
        val activity = Robolectric.buildActivity(OfficialActivity::class.java).setup().get()
        Screens.idleUntil { activity.adapter.itemCount == 1 }
        assertEquals("想问个问题", activity.viewModel.listData.value!![0].getShowMineText())
        Screens.idleUntil(clockMs = 16) { "想问个问题" in Screens.texts(activity.binding.rv) }
    }
}
