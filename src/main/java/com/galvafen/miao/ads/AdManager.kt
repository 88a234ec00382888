/*
 * Loads and plays reward videos through the TTAdSdk and turns its listener events into plain
 * Kotlin callbacks. loadRewardVideo is the only path to the SDK: requestAd wraps it with a loading
 * overlay and a server report of earned rewards, and awaitRewardVideo wraps it as a suspend call.
 * All callers share one instance, so its rewardVideoAd field and its onSkipListener and adCallback
 * hooks are shared by every ad it plays.
 */
package com.galvafen.miao.ads

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.SPStaticUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.galvafen.base.BaseApp
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.ads.mz.ADApi
import com.galvafen.miao.ads.pojo.RewardReportPoJo
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AdManager {

    /**
     * Read when the skip happens, not captured per request, so whatever is set at that moment
     * fires for a skip of any LOAD-mode video.
     */
    var onSkipListener: (() -> Unit)? = null

    /** Runs when a reward video closes (the home screen offers VIP, which has no ads). */
    var adCallback: (() -> Unit)? = null

    companion object {
        /**
         * Lazily created singleton; every caller of instance shares the listener fields and the
         * cached ad.
         */
        val instance by lazy { AdManager() }

        private const val TAG = "AdManager"
    }

    /**
     * Last ad cached by loadRewardVideo; each new cache overwrites it, and with a load type other
     * than LOAD it is stored but not shown here.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * Shows the LoadingWrapper overlay, then forwards to loadRewardVideo with wrapped listeners:
     * the overlay is dismissed on show or on error, and a true reward starts a background report.
     * onClose is passed through unwrapped and no onCached hook is given.
     */
    fun requestAd(
        activity: Activity,
        adLoadType: TTAdLoadType = TTAdLoadType.LOAD,
        codeId: String? = if (GlobalConfig.isDev()) "954102748" else "954102748",
        rewardReport: RewardReportPoJo? = null,
        onReward: ((Boolean) -> Unit)? = null,
        onClose: ((Boolean) -> Unit)? = null,
        onShow: (() -> Unit)? = null,
        onError: ((Int, String?) -> Unit)? = null,
    ) {
        Log.d(TAG, "requestAd() called with: $rewardReport")
        LoadingWrapper.getInstance().show()
        val onCustomShowListener: () -> Unit = {
            Log.d(TAG, "onCustomShowListener: () called")
            LoadingWrapper.getInstance().dismiss()
            onShow?.invoke()
        }
        // An error is handled as a finished, rewarded ad: after onError, callers also receive
        // onClose(true) and then onReward(true), so flows that wait on close or reward go on.
        val onCustomErrorListener: ((Int, String?) -> Unit) = { p0: Int, p1: String? ->
            Log.d(TAG, "onCustomErrorListenercalled with: code = $p0, message = $p1")
            LoadingWrapper.getInstance().dismiss()
            onError?.invoke(p0, p1)
            onClose?.invoke(true)
            onReward?.invoke(true)
        }
        val onCustomRewardListener: (Boolean) -> Unit = { p0 ->
            Log.d(TAG, "onCustomRewardListener  called with: isReward = $p0")
            onReward?.invoke(p0)
            if (p0) {
                // Runs on the IO dispatcher without waiting for the result; a null rewardReport
                // skips the network call, and any exception is only logged, so the reward flow is
                // not interrupted.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        Log.d(TAG, "report reward called $rewardReport")
                        val result =
                            rewardReport?.let { Api.api(ADApi::class.java).reportReward(it)?.status }
                        Log.d(TAG, "report reward called  result $result")
                    } catch (e: Exception) {
                        Log.e(TAG, "report reward failed", e)
                    }
                }
            }
        }
        loadRewardVideo(
            activity,
            adLoadType,
            codeId,
            null,
            onCustomRewardListener,
            onClose,
            onCustomShowListener,
            onCustomErrorListener
        )
    }

    /**
     * Suspends until the ad closes and resumes with whether a reward arrived, or with false on a
     * load or video error; returns false without loading when there is no current activity. The
     * declared type is Any, but every path yields a Boolean.
     */
    suspend fun awaitRewardVideo(
        codeId: String? = if (GlobalConfig.isDev()) "954102748" else "954102748"
    ): Any {
        val activity =
            BaseApp.getInstance().currentActivity ?: return false
        // One ad can fire both onVideoError and onAdClose, and resuming a continuation twice
        // throws, so the isActive checks keep only the first result.
        return suspendCancellableCoroutine { cont ->
            loadRewardVideo(activity, TTAdLoadType.LOAD, codeId, onClose = { isReward ->
                Log.d(TAG, "requestTTRewardVideo onClose called $isReward")
                if (cont.isActive) cont.resume(isReward)
            }, onError = { code, message ->
                Log.d(TAG, "requestTTRewardVideo onError called $code $message")
                if (cont.isActive) cont.resume(false)
            })
        }
    }

    /**
     * Requests a reward ad for codeId, using the default id when codeId is null or empty. Only
     * with TTAdLoadType.LOAD is the ad played as soon as it is cached; other load types only store
     * it in rewardVideoAd and call onCached.
     */
    fun loadRewardVideo(
        context: Activity,
        adLoadType: TTAdLoadType = TTAdLoadType.LOAD,
        codeId: String?,
        onCached: (() -> Unit)? = null,
        onReward: ((Boolean) -> Unit)? = null,
        onClose: ((Boolean) -> Unit)?,
        onShow: (() -> Unit)? = null,
        onError: ((Int, String?) -> Unit?)? = null,
    ) {
        // In dev builds a stored flag skips the ad and counts it as rewarded.
        if (GlobalConfig.isDev()) {
            // With the flag set, onReward(true) and then onClose(true) fire at once and the SDK is
            // never called, so onShow and adCallback do not run.
            if (SPStaticUtils.getBoolean("23adrewardVideo", false)) {
                onReward?.invoke(true)
                onClose?.invoke(true)
                return
            }
        }
        val ttAdManager: TTAdManager = TTAdSdk.getAdManager()
        val ttAdNative: TTAdNative = ttAdManager.createAdNative(context)
        val builder = AdSlot.Builder().setCodeId(
            if (TextUtils.isEmpty(codeId)) (if (GlobalConfig.isDev()) "954102748" else "954102748")
            else codeId
        )
            .setAdLoadType(adLoadType)
        val adSlot: AdSlot =
            builder
                .setRewardName("发送消息")
                .setRewardAmount(1)
                .build()
        // Only load failures reach this onError; failures during playback come through
        // onVideoError below with code 10007.
        ttAdNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(p0: Int, p1: String?) {
                Log.d(TAG, "onError() called with: p0 = $p0, p1 = $p1")
                onError?.invoke(p0, p1)
            }

            // Nothing is played here; showing waits for the cached callback below.
            override fun onRewardVideoAdLoad(p0: TTRewardVideoAd?) {
                Log.d(TAG, "onRewardVideoAdLoad() called ")
            }

            override fun onRewardVideoCached() {
            }

            // Stores the ad, and in LOAD mode attaches both listeners before calling
            // showRewardVideoAd, so the listeners are in place when playback starts. onCached runs
            // afterwards in every mode.
            override fun onRewardVideoCached(p0: TTRewardVideoAd?) {
                Log.d(TAG, "onRewardVideoCached() called with")
                rewardVideoAd = p0
                if (adLoadType == TTAdLoadType.LOAD) {
                    rewardVideoAd?.setRewardAdInteractionListener(
                        object : TTRewardVideoAd.RewardAdInteractionListener {
                            // Belongs to this ad's listener and stays false until onRewardArrived;
                            // onAdClose passes it on, so closing before the reward reports false.
                            var rewarded = false

                            override fun onAdShow() {
                                onShow?.invoke()
                            }

                            override fun onAdVideoBarClick() {

                            }

                            // onClose receives the reward state first, then the shared adCallback
                            // runs on every close, whatever the outcome.
                            override fun onAdClose() {
                                onClose?.invoke(rewarded)
                                adCallback?.invoke()
                            }

                            override fun onVideoComplete() {

                            }

                            override fun onVideoError() {
                                onError?.invoke(10007, "广告视频异常")
                            }

                            override fun onRewardVerify(
                                p0: Boolean,
                                p1: Int,
                                p2: String?,
                                p3: Int,
                                p4: String?,
                            ) {
                            }

                            override fun onSkippedVideo() {
                                onSkipListener?.invoke()
                            }

                            // The only reward hook in use, since onRewardVerify above is empty: p0
                            // decides both onReward now and the value onClose gets later.
                            override fun onRewardArrived(
                                p0: Boolean,
                                p1: Int,
                                p2: Bundle?,
                            ) {
                                rewarded = p0
                                onReward?.invoke(p0)
                            }
                        })
                    // The play-again listener only logs, so a replayed video reports no reward and
                    // calls neither onClose nor adCallback.
                    rewardVideoAd?.setRewardPlayAgainInteractionListener(object :
                        TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            Log.d(TAG, "onSecondAdShow() called")
                        }

                        override fun onAdVideoBarClick() {
                            Log.d(TAG, "onSecondAdVideoBarClick() called")
                        }

                        override fun onAdClose() {
                            Log.d(TAG, "onSecondAdClose() called")
                        }

                        override fun onVideoComplete() {
                            Log.d(TAG, "onSecondVideoComplete() called")
                        }

                        override fun onVideoError() {
                            Log.d(TAG, "onSecondVideoError() called")
                        }

                        override fun onRewardVerify(
                            p0: Boolean,
                            p1: Int,
                            p2: String?,
                            p3: Int,
                            p4: String?,
                        ) {
                            Log.d(
                                TAG,
                                "onSecondRewardVerify() called with: p0 = $p0, p1 = $p1, p2 = $p2, p3 = $p3, p4 = $p4"
                            )
                        }

                        override fun onSkippedVideo() {
                            Log.d(TAG, "onSecondSkippedVideo() called")
                        }

                        override fun onRewardArrived(
                            p0: Boolean,
                            p1: Int,
                            p2: Bundle?,
                        ) {
                            Log.d(
                                TAG,
                                "onSecondRewardArrived() called with: p0 = $p0, p1 = $p1, p2 = $p2"
                            )
                        }
                    })
                    rewardVideoAd?.showRewardVideoAd(context)
                }
                onCached?.invoke()
            }

        })
    }
}
