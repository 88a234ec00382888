/*
 * Runs a full-screen rewarded ad page: it reads the ad config from the launching intent, shows a
 * blurred cover behind a front image, and counts down the seconds until the reward is earned. A
 * CountDown timer writes remainingSeconds and the label each second and calls the manager
 * listener's onSuccess when the reward threshold is crossed. onResume, onStop, the close dialog
 * and the fragment lifecycle callbacks cancel and rebuild that timer, and the paused flag tells
 * onResume whether to restart it. Every exit goes through finishReward, which closes the page and
 * reports a flag to the listener. On open, the matching preload entry is marked used and the whole
 * preload list is saved to preferences.
 */
package com.galvafen.miao.ads.mz.video

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.graphics.RenderEffect
import android.graphics.Shader
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.galvafen.base.UrlHandlerManager
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.ali.AliOss
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.miao.R
import com.galvafen.miao.ads.mz.MzAdManager
import com.galvafen.miao.ads.pojo.AdConfigPoJo
import com.galvafen.miao.ads.pojo.PreloadResultPoJo
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File

class MZRewardVideActivity : FragmentActivity() {

    private val statusHeightView by lazy { findViewById<View>(R.id.statusHeight)!! }

    private val bgImageView by lazy { findViewById<AppCompatImageView>(R.id.imvBg)!! }

    private val frontImageView by lazy { findViewById<AppCompatImageView>(R.id.imvFront)!! }

    private val countdownText by lazy { findViewById<AppCompatTextView>(R.id.countdown)!! }

    private val closeView by lazy { findViewById<AppCompatTextView>(R.id.close)!! }

    private val submitButton by lazy { findViewById<AppCompatTextView>(R.id.submitBtn)!! }

    private val verifyBgView by lazy { findViewById<View>(R.id.verifyBg)!! }

    private val verifyIconView by lazy { findViewById<AppCompatImageView>(R.id.verifyIcon)!! }

    private val descText by lazy { findViewById<AppCompatTextView>(R.id.desc)!! }

    private val verifyGroup by lazy { findViewById<Group>(R.id.verifyGroup)!! }

    /**
     * Null when the intent carries no such extra, in which case the fallback durations in onCreate
     * apply and the button clicks pass a null jumpUrl.
     */
    private val adConfig: AdConfigPoJo? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("hks67^*&g", AdConfigPoJo::class.java)
        } else {
            intent.getParcelableExtra<AdConfigPoJo>("hks67^*&g")
        }
    }

    /**
     * A CountDownTimer cannot resume, so each start builds a new one from the current
     * remainingSeconds.
     */
    private var countDownTimer: CountDown? = null

    /**
     * Registered non-recursively in onCreate, so only fragments of this activity's own manager
     * pause the page while they exist and restart the timer when they are destroyed.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            super.onFragmentCreated(fm, f, savedInstanceState)
            (frontImageView.drawable as? GifDrawable)?.stop()
            countDownTimer?.cancel()
            paused = true
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            (frontImageView.drawable as? GifDrawable)?.start()
            startCountDown()
            paused = false
        }
    }

    /**
     * The reward threshold is remainingSeconds minus (totalDuration - minSeconds); the label and
     * the close check both use this offset.
     */
    private var totalDuration = 66

    private var remainingSeconds = 66

    private var minSeconds = 1

    /**
     * Set while a dialog or fragment is up, and after onFinish, so that onResume does not restart
     * the timer.
     */
    private var paused = false

    companion object {

        private fun buildRewardText(secs: Int): String {
            return if (secs > 0) {
                String.format("广告 | %ss后领取奖励", secs)
            } else {
                "广告 | 已获得奖励"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mz_reward_video)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarLightMode(window, true)

        // With rewardDur 15, all three values are 15 and the offset is 0, so the label counts 15
        // down to 0. Without a config, the offset is 66 - 1 = 65, so the label starts at 1 and the
        // reward is due once remainingSeconds drops to 65.
        totalDuration = adConfig?.rewardDur ?: 66
        remainingSeconds = adConfig?.rewardDur ?: 66
        minSeconds = adConfig?.rewardDur ?: 1
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)

        verifyGroup.visibility = View.GONE
        // Scales the icon from 0 to 1.5 around its centre, bouncing back and forth forever.
        verifyIconView.animation = ScaleAnimation(
            0F, 1.5F, 0F, 1.5F, Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = BounceInterpolator()
        }

        closeView.setOnDelayClick {
            // Example: with rewardDur 15 and remainingSeconds 10, the result is 10 - 0 = 10, so
            // the dialog shows 10. Once it reaches 0 or below, closing finishes with true.
            val remainSecond = remainingSeconds - (totalDuration - minSeconds)
            if (remainSecond > 0) {
                (frontImageView.drawable as? GifDrawable)?.stop()
                countDownTimer?.cancel()
                paused = true
                // The dialog answer true resumes from the saved remainingSeconds, and false closes
                // with false. In both cases paused is cleared afterwards.
                DetainmentDialog(this, remainSecond.toString()) {
                    if (it) {
                        (frontImageView.drawable as? GifDrawable)?.start()
                        startCountDown()
                    } else {
                        finishReward(false)
                    }
                    paused = false
                }.show()
            } else {
                finishReward(true)
            }
        }

        // At start this equals remainingSeconds minus the offset, so the label is right before the
        // first tick.
        countdownText.text = buildRewardText(minSeconds)

        submitButton.setOnDelayClick {
            UrlHandlerManager.handleUrl(adConfig?.jumpUrl)
        }

        verifyBgView.setOnDelayClick {
            UrlHandlerManager.handleUrl(adConfig?.jumpUrl)
        }

        adConfig?.cover?.let { localFile ->
            val file = File(localFile)
            // Used only when the cover path does not exist as a local file, and sized to the
            // screen.
            val cdnUrl = AliOss.generateSizeUrl(localFile.transferOssUrl(), ScreenUtils.getAppScreenWidth(), ScreenUtils.getScreenHeight())

            Glide.with(this)
                .asBitmap()
                .load(if (file.exists()) file else cdnUrl)
                .also { request ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // On API 31 and above the blur is applied to the view itself as a 30dp
                        // RenderEffect. Older versions blur the bitmap through a Glide
                        // transformation instead.
                        val radius = SizeUtils.dp2px(30f).toFloat()
                        bgImageView.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP))
                    } else {
                        request.transform(BlurTransformation())
                    }
                }
                .into(bgImageView)

            Glide.with(this)
                .asDrawable()
                .load(localFile.transferOssUrl())
                .into(frontImageView)
        }

        // 管理器回调发放奖励
        MzAdManager.getInstance().rewardCallback = {
            if (!isFinishing) {
                // The reward can also come from the manager, and then the page closes with true.
                // This is skipped if the activity is already finishing.
                MzAdManager.getInstance().listener?.onSuccess()?.invoke(true)
                finishReward(true)
            }
        }

        // 标记预加载项已使用并保存
        MzAdManager.getInstance().preloadList.firstOrNull { TextUtils.equals(it.id, adConfig?.id ?: "") }?.isUsed = true
        // Persists the whole list, including the isUsed flag just set, as JSON.
        SPStaticUtils.put("jk%^&&*(BNB", GsonUtils.toJson(PreloadResultPoJo(MzAdManager.getInstance().preloadList)))
    }

    override fun onDestroy() {
        super.onDestroy()
        submitButton.animation?.cancel()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 禁止物理返回按键
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // 禁止物理返回按键
        return false
    }

    override fun onResume() {
        super.onResume()
        // A paused page keeps its timer cancelled and also stops the GIF, which may have restarted
        // while the activity was in the background.
        if (!paused) {
            startCountDown()
        } else {
            (frontImageView.drawable as? GifDrawable)?.stop()
        }
    }

    override fun onStop() {
        super.onStop()
        // remainingSeconds keeps the value from the last tick, so the next onResume restarts the
        // countdown from there.
        countDownTimer?.cancel()
    }


    private fun finishReward(finishFlag: Boolean) {
        // The flag reaches the listener as the string "true" or "false" through its onFailure
        // callback.
        finish()
        MzAdManager.getInstance().listener?.onFailure()?.invoke(finishFlag.toString())
    }


    private fun startCountDown() {
        countDownTimer?.cancel()
        // Example: a remainingSeconds of 12 gives a 12000 ms timer that ticks every 1000 ms.
        countDownTimer = CountDown(this, remainingSeconds * 1000L)
        countDownTimer?.start()
    }

    class CountDown(private val activity: MZRewardVideActivity, millisInFuture: Long)
        : CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // The division truncates, so a tick at 11990 ms gives 11, and the label drops as soon
            // as the countdown starts.
            val secs = (millisUntilFinished / 1000L).toInt()
            val wasAbove = activity.remainingSeconds - (activity.totalDuration - activity.minSeconds) > 0
            activity.remainingSeconds = secs
            // The label shows the threshold value, not the raw seconds, and buildRewardText
            // switches to the obtained text at 0 or below.
            activity.countdownText.text = buildRewardText(secs - (activity.totalDuration - activity.minSeconds))

            // This fires onSuccess on the one tick where the reward threshold first reaches 0 or
            // below, even when a tick skips that second.
            if (wasAbove && activity.remainingSeconds - (activity.totalDuration - activity.minSeconds) <= 0) {
                MzAdManager.getInstance().listener?.onSuccess()?.invoke(true)
            }
        }

        override fun onFinish() {
            // After this, remainingSeconds is 0, so the threshold is never positive and a close
            // click finishes with true. paused also stops onResume from restarting the timer.
            activity.remainingSeconds = 0
            activity.countdownText.text = buildRewardText(0)
            activity.verifyGroup.visibility = View.VISIBLE
            (activity.frontImageView.drawable as? GifDrawable)?.stop()
            activity.submitButton.visibility = View.GONE
            activity.paused = true
        }
    }
}
