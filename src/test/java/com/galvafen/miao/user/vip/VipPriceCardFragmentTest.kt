package com.galvafen.miao.user.vip

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.galvafen.base.UrlHandlerManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.user.Profiles
import com.galvafen.third.wx.WeChatWrapper
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// WeChat's SDK classes carry no stack map frames, which the JVM's verifier requires; Robolectric's
// instrumentation writes them.
@Config(application = StandInApp::class, instrumentedPackages = ["com.tencent.mm.opensdk"])
class VipPriceCardFragmentTest {
    /** Runs the main looper with its clock moving (the pay status is polled after waits) until [done]. */
    private fun idleWithClock(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * maozhua://openVip shows the VIP prices and rights; paying with WeChat makes an order, and
     * when WeChat returns while the order stays unpaid the app closes it and the user stays no VIP.
     */
    @Test
    fun wechatPayOrderStaysUnpaidAndIsClosed() {
        val me = Users.signIn("13600000061", "小金", current = true)
        val activity = Profiles.host()
        // WeChat as installed: its manifest's meta-data names the screen that takes a payment (the SDK reads it).
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry") }
            }
        })
        UrlHandlerManager.handleUrl("maozhua://openVip")
        val card = Profiles.shown(activity, "VipPriceCardFragment", "VIP 月卡")
        assertTrue(Screens.texts(card.requireView()).containsAll(listOf("VIP 季卡", "无广告", "Pay ¥15")))

        Screens.click(card.requireView(), "Pay ¥15")
        Screens.idleUntil { Screens.dialog()?.findViewById<View>(R.id.btnSure) != null }
        Screens.dialog()!!.findViewById<View>(R.id.btnSure)!!.performClick()
        Screens.idleUntil { StandInApp.server.orders().any { it.get("_userId").asLong == Users.id(me) } }
        // the app hands the order to WeChat, which opens its pay screen
        val app = shadowOf(activity.application)
        Screens.idleUntil { generateSequence { app.nextStartedActivity }.any { it.component?.packageName == "com.tencent.mm" } }

        WeChatWrapper.getInstance().onWeChatResp(PayResp().apply { errCode = 0 })
        val order = { StandInApp.server.orders().single { it.get("_userId").asLong == Users.id(me) } }
        idleWithClock { order().get("payStatus").asInt == 9 }
        assertEquals(9, order().get("payStatus").asInt)
        assertEquals(0, StandInApp.server.user(Users.id(me)).getAsJsonArray("member").size())
    }
}
