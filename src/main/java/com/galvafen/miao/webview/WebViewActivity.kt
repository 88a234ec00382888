/*
 * Hosts a web page in a fragment and sets up the surrounding chrome (title bar, floating refresh
 * and close controls, background colour) from the page URL's query parameters. The companion's
 * open reads window_mode and either starts this activity or shows the URL in a bottom dialog. For
 * game pages, onResume starts a ten-second upload loop and onPause stops it. Both share
 * lastGameTimeMillis, so each upload covers only the time since the previous one.
 */
package com.galvafen.miao.webview

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseActivity
import com.galvafen.base.BaseApp
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.Api
import com.galvafen.miao.R
import com.galvafen.miao.ads.mz.ADApi
import com.galvafen.miao.ads.pojo.RewardReportPoJo
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.user.mine.level.WebviewBottomDialog

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class WebViewActivity : BaseActivity() {

    /**
     * This is the periodic upload loop. Only one runs at a time, because onResume starts it only
     * when no active job exists.
     */
    private var gameTimeJob: Job? = null
    /**
     * Marks the start of the time not yet reported, and is reset after every measurement in both
     * the loop and onPause.
     */
    private var lastGameTimeMillis = 0L

    private val refreshEvent = MutableSharedFlow<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acvitiy_wevbiew)
        BarUtils.transparentStatusBar(window)
        WindowCompat.getInsetsController(
            window,
            findViewById(R.id.cl_content)!!
        ).isAppearanceLightStatusBars = true
        // A missing or unparseable url ends setup here, so no fragment is added and none of the
        // click handlers below are attached.
        val url = intent.getStringExtra("url") ?: return
        val httpUrl = url.toHttpUrlOrNull() ?: return
        // A value of 1 or "true" shows the bar. Values such as 0, 2, "false" or "yes" give false,
        // so show_title_bar=2 keeps the bar hidden.
        var showBar = httpUrl.queryParameter("show_title_bar")?.let {
            when {
                it.toIntOrNull() != null -> {
                    return@let it.toIntOrNull() == 1
                }

                it == "true" -> {
                    return@let true
                }

                it == "false" -> {
                    return@let false
                }

                else -> false
            }
        }.booleanOrFalse()

        // A non-numeric value, 0 or missing hides the floating controls; 2 gives a
        // light background, any other positive value a dark one.
        val floatMode = httpUrl.queryParameter("show_floating")?.toIntOrNull() ?: 0
        val showFloat = floatMode > 0

        val back = findViewById<AppCompatImageView>(R.id.navBack)!!
        val title = findViewById<AppCompatTextView>(R.id.tv_title)!!
        val navBarGroup = findViewById<Group>(R.id.navBarGroup)!!
        val updateBtn = findViewById<View>(R.id.iv_update)!!

        val floatView = findViewById<View>(R.id.ll_float)!!
        floatView.isVisible = showFloat
        navBarGroup.isVisible = showBar

        if (showFloat) {
            // Draws a rectangle with 16dp corners, tinted white_40 for mode 2 and black_40 for any
            // other positive mode.
            floatView.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(
                    getColor(
                        when (floatMode) {
                            2 -> com.galvafen.base.R.color.white_40
                            else -> com.galvafen.base.R.color.black_40
                        }
                    )
                )
                cornerRadius = SizeUtils.dp2px(16F).toFloat()
            }
        }

        if (showBar) {
            val barStyle =
                httpUrl.queryParameter("title_bar_style")?.toIntOrNull() ?: 100
            // A missing title parameter sets null text, which leaves the title view empty.
            title.text = httpUrl.queryParameter("title")
            // units digit toggles the refresh button, hundreds digit the back button
            updateBtn.isVisible = barStyle % 10 == 1
            back.isVisible = barStyle % 1000 / 100 == 1
        }

        findViewById<View>(R.id.iv_update_float)!!.setOnDelayClick {
            lifecycleScope.launch {
                // Emits this page's url on WebViewFragment's shared refresh flow, the same signal
                // the title bar's refresh button sends.
                WebViewFragment.webviewRefreshEvent.emit(url)
            }
        }

        findViewById<View>(R.id.iv_close_float)!!.setOnDelayClick {
            finish()
        }

        // Applied only when the url carries a parseable bg value; otherwise the layout's own
        // background stays.
        parseBgColor(url)?.let { bg ->
            findViewById<View>(R.id.cl_content)!!.setBackgroundColor(bg)
        }

        back.setOnDelayClick {
            finish()
        }

        updateBtn.setOnDelayClick {
            lifecycleScope.launch {
                WebViewFragment.webviewRefreshEvent.emit(url)
            }
        }

        // After recreation the fragment manager restores the fragment, so adding again would stack
        // a second one.
        if (savedInstanceState != null) return

        val fragment =
            WebViewFragment.newInstance(url)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container_view, fragment).commit()
    }

    override fun onPause() {
        super.onPause()
        // Time since the last report is measured while pausing and sent without holding the
        // main thread, outside lifecycleScope so the report still goes out when the page finishes.
        if (intent.getBooleanExtra("is_game", false)) {
            gameTimeJob?.cancel()
            // Measures only the time since the loop's last upload, so the loop and this report
            // never count the same milliseconds.
            val duration = System.currentTimeMillis() - lastGameTimeMillis
            lastGameTimeMillis = System.currentTimeMillis()
            GlobalScope.launch {
                runCatching { uploadGameTime(duration) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (intent.getBooleanExtra("is_game", false)) {
            if (gameTimeJob?.isActive != true) {
                lastGameTimeMillis = System.currentTimeMillis()
                // Because the loop runs in lifecycleScope, it also stops when the activity is
                // destroyed, even without the cancel in onPause.
                gameTimeJob = lifecycleScope.launch {
                    while (true) {
                        delay(10000L)
                        val duration = System.currentTimeMillis() - lastGameTimeMillis
                        lastGameTimeMillis = System.currentTimeMillis()
                        // Failures are swallowed, and the baseline was already reset, so the time
                        // in a failed upload is never sent again.
                        runCatching { uploadGameTime(duration) }
                    }
                }
            }
        }
    }

    /**
     * Integer division truncates, so 9,999 ms is reported as 9 and the leftover 999 ms is not
     * carried into the next report.
     */
    private suspend fun uploadGameTime(duration: Long) = Api.api(ADApi::class.java).reportReward(
        RewardReportPoJo(
            12,
            // ad api use seconds
            duration / 1000
        )
    )

    companion object {

        // Nothing opens when there is no current activity. isGame only reaches the full-screen
        // path; the bottom dialog ignores it.
        fun open(url: String, isGame: Boolean) {
            val httpUrl = url.toHttpUrlOrNull()
            if (httpUrl == null) {
                Log.e("WebViewActivity", "start with invalid url :$url")
                return
            }
            val activity = BaseApp.instance.getCurrentActivity() ?: return
            when (httpUrl.queryParameter("window_mode")) {
                "full" -> {
                    val intent = Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", url)
                        if (isGame) {
                            putExtra("is_game", true)
                        }
                    }
                    activity.startActivity(intent)
                }

                else -> {
                    // If the current activity is not a FragmentActivity, the dialog cannot be
                    // shown and the call returns silently.
                    val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
                        ?: return
                    WebviewBottomDialog.showUrl(fragmentManager, url)
                }
            }
        }

        // setQueryParameter replaces any existing values, so the page always opens full screen
        // with the bar shown. An invalid url does nothing and logs nothing.
        fun openFullScreen(title: String, url: String) {
            url.toHttpUrlOrNull()?.let {
                val newUrl = it.newBuilder()
                    .setQueryParameter("show_title_bar", "true")
                    .setQueryParameter("title", title)
                    .setQueryParameter("window_mode", "full")
                    .toString()
                open(newUrl, false)
            }
        }
    }
}
