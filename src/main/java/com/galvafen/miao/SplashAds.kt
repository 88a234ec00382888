/*
 * Turns the callback-based splash-ad SDK into one suspend call that SplashActivity awaits before
 * it opens the main screen. loadSplashAd resumes at once for a VIP user. Otherwise it requests an
 * ad sized to the screen, stores a loaded ad in splashAd and resumes on a load or render failure.
 * A rendered ad is handed to showSplashAd together with the continuation, and that ad's click or
 * close listener finally resumes it.
 */
package com.galvafen.miao

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.galvafen.base.resumeIfActive
import com.galvafen.maozhua.api.UserInfoManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class SplashAds(val container: ViewGroup, activity: Activity) {
    /**
     * Set on load success and read by SplashActivity to destroy the ad's mediation manager.
     */
    var splashAd: CSJSplashAd? = null

    // Suspends until the splash ad fails, is clicked or is closed
    suspend fun loadSplashAd(activity: Activity) {
        suspendCancellableCoroutine<Unit> { coroutine ->
            Log.d("SplashAds", "loadSplashAd() called")
            // A VIP user gets no ad, and the SDK is never called.
            if (UserInfoManager.getInstance().currentUserInfo?.isUserVip() == true) {
                coroutine.resumeIfActive(Unit)
                return@suspendCancellableCoroutine
            }
            val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            buildSplashAdslot().also {
                // The slot asks for an image the size of the screen, and 3500 is the load timeout
                // in milliseconds passed to the SDK.
                ttAdNative.loadSplashAd(it, object : TTAdNative.CSJSplashAdListener {
                    override fun onSplashLoadFail(error: CSJAdError?) {
                        Log.d("SplashAds", "onSplashLoadFail() called with: error = $error")
                        coroutine.resumeIfActive(Unit)
                    }

                    // Load success only keeps the ad; the coroutine stays suspended until
                    // rendering succeeds or fails.
                    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                        splashAd = ad
                        Log.d("SplashAds", "onSplashLoadSuccess() called with: p0 = ${ad?.mediaExtraInfo}")
                    }

                    override fun onSplashRenderFail(
                        ad: CSJSplashAd?, error: CSJAdError?
                    ) {
                        Log.d("SplashAds", "onSplashRenderFail() called with: ad = $ad, error = $error")
                        coroutine.resumeIfActive(Unit)
                    }

                    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                        Log.d("SplashAds", "onSplashRenderSuccess() called with: csjSplashAd = $ad")
                        // A null rendered ad ends the wait; otherwise the continuation is passed
                        // on so that the ad's listener can resume it.
                        if (ad == null) {
                            coroutine.resumeIfActive(Unit)
                        } else {
                            showSplashAd(ad, container, coroutine)
                        }
                    }

                }, 3500)
            }
        }
    }

    private fun buildSplashAdslot(): AdSlot {
        Log.d("SplashAds", "buildSplashAdslot() called")
        return AdSlot.Builder()
            .setCodeId("YOUR_SPLASH_CODE_ID")
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .build()
    }

    /**
     * Attaches listeners to a rendered ad and draws it into the container; the caller stays
     * suspended until the user clicks or closes the ad.
     */
    fun showSplashAd(
        ad: CSJSplashAd, container: ViewGroup, cancellableContinuation: CancellableContinuation<Unit>
    ) {
        Log.d("SplashAds", "showSplashAd() called with: ad = $ad, container = $container")
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                Log.d("SplashAds", "onSplashAdShow() called with: csjSplashAd = $ad")
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                Log.d("SplashAds", "onSplashAdClick() called with: csjSplashAd = $ad")
                // Both a click and a close resume the continuation, so whichever comes first lets
                // SplashActivity move on; a CancellableContinuation can be resumed only once.
                cancellableContinuation.resumeIfActive(Unit)
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                Log.d("SplashAds", "onSplashAdClose() called with: csjSplashAd = $ad, closeType = $closeType")
                cancellableContinuation.resumeIfActive(Unit)
            }

        })
        // The listener is set before the view is attached, so it is already in place for any event
        // from the shown ad.
        ad.showSplashView(container)
    }
}
