package com.galvafen.miao.webview

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.GsonUtils
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.user.Profiles
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class WebViewActivityTest {
    /** An H5 link opens full screen; its page's bridge proxies an API call (the signed-in user comes back to the page) and copies a text. */
    @Test
    fun thePageCallsTheApiAndCopiesThroughTheBridge() {
        val (activity, web) = openPage("13600000001")
        val bridge = shadowOf(web).getJavascriptInterface("jsBridge") as JSInterface

        bridge.postMessage("api", "1", GsonUtils.toJson(H5APIRequest("platform/secret/user", "GET", null)))
        Screens.idleUntil { shadowOf(web).lastEvaluatedJavascript?.contains("网页用户") == true }
        bridge.postMessage("copyContentToClip", "2", """{"content":"邀请码 AB12"}""")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        Screens.idleUntil { clipboard.primaryClip?.getItemAt(0)?.text == "邀请码 AB12" }
        assertEquals("邀请码 AB12", clipboard.primaryClip!!.getItemAt(0).text)
    }

    /** A page's PUT call, which the bridge does not send, still gets its answer. */
    @Test
    fun aPutCallIsAnswered() {
        val web = openPage("13600000002").second
        val bridge = shadowOf(web).getJavascriptInterface("jsBridge") as JSInterface

        bridge.postMessage("api", "3", GsonUtils.toJson(H5APIRequest("platform/secret/user", "PUT", """{"nickName":"新名"}""")))
        Screens.idleUntil { shadowOf(web).lastEvaluatedJavascript?.contains("\"_id\":\"3\"") == true }
    }

    /** A link whose floating and title bar style values are not numbers opens with their defaults. */
    @Test
    fun nonNumericValuesOpenWithTheDefaults() {
        Profiles.user("13600000002", "网页用户", current = true)
        val host = Profiles.host()
        val url = "${GlobalConfig.H5_HOST}rankings?window_mode=full&show_title_bar=1&title_bar_style=abc&show_floating=yes"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, Intent(host, WebViewActivity::class.java).putExtra("url", url)).setup().get()
        assertFalse(activity.findViewById<View>(R.id.ll_float)!!.isVisible)
        assertTrue(activity.findViewById<View>(R.id.navBack)!!.isVisible)
        assertFalse(activity.findViewById<View>(R.id.iv_update)!!.isVisible)
    }

    /** Signs in as a new user and opens an H5 page full screen; returns the screen and its web view once shown. */
    private fun openPage(phone: String): Pair<WebViewActivity, android.webkit.WebView> {
        Profiles.user(phone, "网页用户", current = true)
        val host = Profiles.host()
        WebViewActivity.open("${GlobalConfig.H5_HOST}rankings?window_mode=full", false)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        var web: android.webkit.WebView? = null
        Screens.idleUntil { web = activity.findViewById<WebView>(R.id.v_web)?.view as? android.webkit.WebView; web != null }
        return activity to web!!
    }
}
