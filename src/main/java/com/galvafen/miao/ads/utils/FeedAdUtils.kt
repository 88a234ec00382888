package com.galvafen.miao.ads.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeAd

/**
 * Builds the card view of a self-rendered (non-express) feed ad for the home deck.
 */
object FeedAdUtils {

    /**
     * The ad's own view in a full-size frame; the frame's click reports to [listener]. Null when
     * the ad brings no view.
     */
    fun createFeedView(ad: TTNativeAd, activity: Activity, listener: TTNativeAd.AdInteractionListener): View? {
        val adView = ad.adView ?: return null
        (adView.parent as? ViewGroup)?.removeView(adView)
        return FrameLayout(activity).apply {
            addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            setOnClickListener { listener.onAdClicked(it, ad) }
            listener.onAdShow(ad)
        }
    }
}
