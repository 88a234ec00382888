/*
 * Loads and shows TTAdSdk express banner ads inside a given container and keeps the loaded ads in
 * one cache list per position slot. loadBannerAd returns early if the container already has a
 * child. Otherwise it shows the first cached ad for the slot, or requests one sized for that slot
 * and shows it once loaded. showBannerView attaches the listeners and moves the ad view into the
 * container. A render failure or a dislike choice empties the container, removes the ad from every
 * cache and destroys it, so the next load for that slot starts a new request.
 */
package com.galvafen.miao.home

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

object HomeBannerAd {
    // 每个广告位置一个缓存列表
    val adCache = listOf(mutableListOf<TTNativeExpressAd>(), mutableListOf(), mutableListOf())

    /**
     * @param pos 广告位置，用于选择缓存和广告高度
     */
    fun loadBannerAd(
        activity: Activity?,
        bannerContainer: ViewGroup,
        codeId: String,
        pos: Int,
    ) {
        // A container that already shows a banner is left alone; callers must clear it to get a
        // new one.
        if (bannerContainer.childCount > 0) return
        adCache[pos].run {
            if (isNotEmpty()) {
                // The cached ad stays in the cache after it is shown, so the same ad is reused on
                // every call until it fails to render or is disliked.
                firstOrNull()?.run {
                    showBannerView(activity, this, bannerContainer)
                }
            } else {
                val adNative =
                    TTAdSdk.getAdManager().createAdNative(activity)
                // Height is in dp per slot: pos 2 gives 250, pos 0 gives 45, and any other pos
                // gives 75.
                val high = when {
                    pos == 2-> 250
                    pos == 0 -> 45
                    else -> 75
                }
                // At density 3 on a 1080px-wide screen, the accepted size for pos 0 is 1080 - 96 =
                // 984 by 135 pixels.
                val adSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setImageAcceptedSize(
                        ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f),
                        SizeUtils.dp2px(high.toFloat())
                    )
                    .build()

                adNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                    // Errors are only logged and nothing is cached, so the next call for this slot
                    // sends a new request.
                    override fun onError(code: Int, message: String?) {
                        Log.d(
                            "HomeBannerAd",
                            "onError() called with: code = $code, message = $message"
                        )

                    }

                    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                        Log.d("HomeBannerAd", "onNativeExpressAdLoad() called with: ads = ${ads?.size}")
                        // A null result adds nothing, and if the list already held ads, its
                        // existing first ad is shown instead of the new one.
                        adCache[pos].addAll(ads ?: emptyList())
                        adCache[pos].firstOrNull()?.run {
                            showBannerView(activity, this, bannerContainer)
                        }
                    }

                })
            }
        }
    }

    fun showBannerView(
        activity: Activity?,
        firstOrNull: TTNativeExpressAd,
        bannerContainer: ViewGroup,
    ) {
        // The parameter named firstOrNull is the ad to show, not a lookup.
        firstOrNull.setExpressInteractionListener(object :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                Log.d(
                    "HomeBannerAd",
                    "onAdClicked() called with: view = $view, type = $type"
                )
            }

            override fun onAdShow(view: View?, type: Int) {
                Log.d(
                    "HomeBannerAd",
                    "onAdShow() called with: view = $view, type = $type"
                )
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                Log.d(
                    "HomeBannerAd",
                    "onRenderFail() called with: view = $view, msg = $msg, code = $code"
                )
                bannerContainer.removeAllViews()
                // The ad is removed from all three lists because this method is not told which
                // slot it came from.
                adCache.forEach { it.remove(firstOrNull) }
                firstOrNull.destroy()
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                Log.d(
                    "HomeBannerAd",
                    "onRenderSuccess() called with: view = $view, width = $width, height = $height"
                )
            }

        })
        // Choosing a dislike reason removes and destroys the ad the same way a render failure
        // does.
        firstOrNull.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onCancel() {
                Log.d("HomeBannerAd", "onCancel() called")
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                Log.d(
                    "HomeBannerAd",
                    "onSelected() called with: position = $position, value = $value, enforce = $enforce"
                )
                bannerContainer.removeAllViews()
                adCache.forEach { it.remove(firstOrNull) }
                firstOrNull.destroy()
            }

            override fun onShow() {
                Log.d("HomeBannerAd", "onShow() called")
            }

        })
        // A cached ad can be shown again in another container, and a view can have only one
        // parent, so it is detached from its old parent first. If expressAdView is null, the
        // listeners are set but nothing is added.
        firstOrNull.expressAdView?.run {
            (parent as? ViewGroup)?.removeView(this)
            bannerContainer.removeAllViews()
            bannerContainer.addView(this)
        }
    }
}
