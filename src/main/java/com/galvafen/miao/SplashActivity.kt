/*
 * Decides the app's start-up route. onCreate clears the push badge, builds a privacy dialog and
 * shows it while a stored flag still reads true; it also finishes early when the activity was
 * started on top of an existing task. Agreeing starts third-party services and calls onInitData,
 * which clears the flag, runs post-login work for a signed-in user and then calls enterNextHome.
 * enterNextHome awaits the config and sends the user to login, profile editing or the main screen,
 * with a splash ad shown first when ads are enabled and the user is not a VIP.
 */
package com.galvafen.miao

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.tencent.android.tpush.XGPushConfig
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.ThirdReq
import com.galvafen.miao.account.AccountWrapper
import com.galvafen.miao.account.info.UserProfileActivity
import com.galvafen.miao.account.phone.LoginEasyActivity
import com.galvafen.miao.account.phone.LoginPhoneActivityV2
import com.galvafen.miao.databinding.ActivitySplashBinding
import com.galvafen.miao.dialog.PrivacyDialog
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.other.AnalyseManager
import com.galvafen.miao.other.ThirdResultReportManager
import com.galvafen.miao.other.ThirdServiceManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseViewBindingActivity<ActivitySplashBinding>({
    ActivitySplashBinding.inflate(it)
}) {

    private val startLoadTime = System.currentTimeMillis()
    lateinit var privacyDialog: PrivacyDialog

    override fun onInitData() {
        // Returns while the privacy dialog is still open, so loading and routing wait for
        // agreement; the sure button dismisses the dialog first and then calls this method, when
        // isShowing is false.
        if (::privacyDialog.isInitialized && privacyDialog.isShowing) return
        // Storing false here is what stops the dialog from appearing on later launches.
        SPStaticUtils.put("KJHK&76832%Vbppp", false)
        /*
         * 加载信息
         */
        lifecycleScope.launch {
            try {
                // Post-login work runs only for a signed-in user; any exception is logged and
                // swallowed, so routing still proceeds.
                if (UserInfoManager.getInstance().isSignIn) {
                    AccountWrapper.instance.afterLogin()
                }
            } catch (e: Exception) {
                LogUtils.d("pre load error $e")
            }
            enterNextHome()
        }
    }

    // Reports activation after a delay and routes to the next screen, showing a splash ad when enabled
    private fun enterNextHome() {
        // The activation report runs in its own coroutine after 3 seconds, outside lifecycleScope,
        // so finishing this activity does not cancel it.
        GlobalScope.launch {
            delay(3000)
            ThirdResultReportManager.instance.report(ThirdReq.Type.ACTIVATION().value())
        }
        lifecycleScope.launch {
            // Awaited before any branch because the login and splash-ad choices below read
            // GlobalConfig.config.
            AccountWrapper.instance.requestConfigSuspend()

            // The checks run in a fixed order and each one ends with finish: not signed in goes to
            // login, quick login when enabled; a profile needing edits goes to
            // UserProfileActivity; later checks pick the main screen.
            if (!UserInfoManager.getInstance().isSignIn) {
                ActWrapper.startActivityWithAnim(
                    this@SplashActivity,
                    if (GlobalConfig.config.enableQuickLogin) {
                        LoginEasyActivity::class.java
                    } else LoginPhoneActivityV2::class.java,
                )
                finish()
                return@launch
            }
            Log.d("UserInfo", "${UserInfoManager.getInstance().currentUserInfo} ")
            if (UserInfoManager.getInstance().currentUserInfo?.needEditProfile() == true) {
                ActWrapper.startActivityWithAnim(
                    this@SplashActivity,
                    UserProfileActivity::class.java,
                )
                finish()
                return@launch
            }
            // Splash ads off or a VIP user both open the main screen directly; for example, a
            // signed-in VIP with a complete profile never reaches the ad code.
            if (!(GlobalConfig.config.enableSplashAd)) {
                ActWrapper.startActivityWithAnim(
                    this@SplashActivity,
                    MainActivity::class.java,
                )
                finish()
                return@launch
            }
            if (UserInfoManager.getInstance().currentUserInfo?.isUserVip() == true) {
                ActWrapper.startActivityWithAnim(
                    this@SplashActivity,
                    MainActivity::class.java,
                )
                finish()
                return@launch
            }
            Log.d("SplashAds", "enterNextHome() called ${GlobalConfig.config.enableSplashAd} ")
            // The ad is drawn into the window's root content view; the call below returns only
            // when the ad flow has ended, so MainActivity is started after the ad rather than over
            // it.
            val ads = SplashAds(this@SplashActivity.findViewById<ViewGroup>(android.R.id.content)!!, this@SplashActivity)
            ads.loadSplashAd(this@SplashActivity)
            ActWrapper.startActivityWithAnim(
                this@SplashActivity,
                MainActivity::class.java,
            )
            // splashAd stays null when loading failed or the user is a VIP, and the ?. chain then
            // skips the destroy call.
            ads.splashAd?.mediationManager?.destroy()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        // Clears the push badge count on every launch, before the privacy choice is made.
        XGPushConfig.resetBadgeNum(this)

        val dialog = PrivacyDialog(this@SplashActivity)
        dialog.binding?.let { binding ->
            binding.btnSure.setOnDelayClick {


                // Third-party services start only after the user agrees, using the dev flag from
                // GlobalConfig.
                ThirdServiceManager.instance
                    .init(application, GlobalConfig.isDev())
                dialog.dismiss()

                onInitData()
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_click_privacy_agree", null)
                }
            }
            binding.tvCancel.setOnDelayClick {

                dialog.dismiss()
                // Declining ends the whole process instead of only finishing this activity.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
        privacyDialog = dialog
        // On first launch the flag was never stored, so getBoolean falls back to true; the dialog
        // shows and analytics is enabled, so the agree click can be reported.
        if (SPStaticUtils.getBoolean("KJHK&76832%Vbppp", true)) {
            privacyDialog.show()
            AnalyseManager.enabled = true
        }

        // privacyDialog is assigned above this call, so the isInitialized check in onInitData sees
        // it from here on.
        super.onCreate(savedInstanceState)

        actionBar?.hide()

        // An activity brought to the front of an existing task, or a launcher MAIN start that is
        // not the task root, finishes at once so the existing task is shown instead of the splash
        // flow running again.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
        } else if (!isTaskRoot) {
            val intentAction = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && TextUtils.equals(intentAction, Intent.ACTION_MAIN)) {
                finish()
            }
        }
    }

    companion object
}
