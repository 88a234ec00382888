/*
 * Loads one draw-feed ad from the ad SDK inside the activity's lifecycle scope, turns it into a
 * View, and inserts a home card that refers to that view by a numeric id. Views are kept in the
 * companion's adViews map, which every instance shares, so a later call reuses the newest cached
 * view instead of fetching again. Loading runs as two suspended steps in order: the request
 * callback resumes with the ad list, then each ad is rendered (express) or built by FeedAdUtils
 * (non-express) before its card is inserted.
 */
package com.galvafen.miao.home

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.galvafen.base.resumeIfActive
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.ads.utils.FeedAdUtils
import com.galvafen.miao.base.cachedBarHeight
import com.galvafen.miao.base.cachedNavBarHeight
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class HomeTtFeedAdManager : HomeCardAdManager() {

    /**
     * Reads the shared lazy value, so the list comes from GlobalConfig on first access and the
     * same result is returned afterwards.
     */
    override val adsFrequency: List<Int> get() = Companion.adsFrequency.value

    override fun loadAd(activity: FragmentActivity) {
        // A load still in flight blocks a new one, and since adJob lives in the companion this
        // guard spans all instances.
        if (adJob?.isActive == true) return
        // interval and startIndex are updated before both early exits below, so they change even
        // when a cached view is reused.
        interval = 0
        startIndex++
        if (adViews.isNotEmpty()) {
            // Reuses only the most recently added view, because linkedMapOf keeps insertion order,
            // and inserts another card with its id without any SDK request.
            CardManager.getInstance().insertSinceCurrent(CardData.TTFeedAd(adViews.keys.last()), 1, null)
            return
        }
        adJob = activity.lifecycleScope.launch {
            val ads: List<TTDrawFeedAd> = suspendCancellableCoroutine {
                val adNative = TTAdSdk.getAdManager().createAdNative(activity)
                val width = ScreenUtils.getScreenWidth()
                val availableHeight = ScreenUtils.getScreenHeight() - cachedNavBarHeight
                var barHeight = cachedBarHeight
                // A non-positive cached status bar height falls back to the live value from
                // BarUtils.
                if (barHeight <= 0) barHeight = BarUtils.getStatusBarHeight()
                // Requested height is the screen minus nav bar, status bar and 80dp, e.g. 2400 -
                // 120 - 80 - 240 (80dp at density 3) gives 1960 px.
                val height = availableHeight - barHeight - SizeUtils.dp2px(80f)
                Log.d(TAG, "loadAds() called with $width,$height")
                adNative.loadDrawFeedAd(
                    AdSlot.Builder()
                        .setCodeId(codeId)
                        // 期望view的宽高
                        .setImageAcceptedSize(width, height)
                        // 一次拉取的广告条数
                        .setAdCount(1)
                        .setMediationAdSlot(
                            MediationAdSlot.Builder().setMuted(true).build()
                        )
                        .setAdLoadType(TTAdLoadType.LOAD).build(),

                    object : TTAdNative.DrawFeedAdListener {
                        override fun onDrawFeedAdLoad(list: MutableList<TTDrawFeedAd>?) {
                            Log.d(TAG, "onNativeExpressAdLoad() called with:  ${list?.size}")
                            // A null list becomes an empty one, so the loop below does nothing.
                            it.resumeIfActive(list ?: emptyList())
                        }

                        override fun onError(code: Int, message: String?) {
                            Log.d(TAG, "onError() called with: code = $code, message = $message")
                            // Errors are not thrown; they resume with an empty list, so a failed
                            // request inserts no card.
                            it.resumeIfActive(emptyList())
                        }

                    })
            }
            for (ad in ads) {
                val adView: View? = suspendCancellableCoroutine {
                    // Express ads resume only from the render callbacks, so the coroutine waits
                    // until render() reports back, and a render failure yields null.
                    if (ad.mediationManager.isExpress) {
                        ad.setExpressRenderListener(object : MediationExpressRenderListener {
                            override fun onAdClick() {
                                Log.d(TAG, "onAdClick() called")
                            }

                            override fun onAdShow() {
                                Log.d(TAG, "onAdShow() called")
                            }

                            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                Log.d(TAG, "onRenderFail() called with: view = $view, msg = $msg, code = $code")
                                it.resumeIfActive(null)
                            }

                            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                                Log.d(TAG, "onRenderSuccess() called with: view = $view, width = $width, height = $height, isExpress = $isExpress")
                                // This resumes with ad.adView, not the view passed in.
                                it.resumeIfActive(ad.adView)
                            }
                        })
                        ad.render() // 触发渲染后，会回调onRenderSuccess或者onRenderFail
                    } else {
                        // Non-express ads resume at once with a view built by FeedAdUtils; the
                        // listener only logs.
                        it.resumeIfActive(FeedAdUtils.createFeedView(ad, activity, object : TTNativeAd.AdInteractionListener {
                            override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                                Log.d(TAG, "onAdClicked() called with: view = $view, ad = $ad")
                            }

                            override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                                Log.d(TAG, "onAdCreativeClick() called with: view = $view, ad = $ad")
                            }

                            override fun onAdShow(ad: TTNativeAd?) {
                                Log.d(TAG, "onAdShow() called with: ad = $ad")
                            }

                        }))
                    }
                }
                // A null view ends the whole coroutine, so any later ads in the list are skipped
                // too.
                adView ?: return@launch
                // The current time in milliseconds is both the map key and the id the card
                // carries.
                val id = System.currentTimeMillis()
                adViews[id] = adView
                // Drops this entry when the activity is destroyed, so the companion map does not
                // keep views of a destroyed activity.
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) adViews.remove(id)
                })
                CardManager.getInstance().insertSinceCurrent(CardData.TTFeedAd(id), 1, null)
            }
        }
    }

    companion object {
        private const val TAG = "HomeTtFeedAdManager"

        private var adJob: Job? = null

        /**
         * Insertion-ordered map from card id to ad view; loadAd takes its last key for reuse.
         */
        internal val adViews = linkedMapOf<Long, View>()
        private val codeId = "YOUR_AD_CODE_ID"

        val adsFrequency = lazy { GlobalConfig.config.feedAdsFrequencyArray() }
        val instance = HomeTtFeedAdManager()
    }
}
