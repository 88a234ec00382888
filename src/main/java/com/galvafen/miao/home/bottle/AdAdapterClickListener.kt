/*
 * Loads a banner ad into the view it is given, using the fragment's activity, the ad code id and
 * the banner type.
 */
package com.galvafen.miao.home.bottle

import android.view.View
import android.widget.FrameLayout
import com.galvafen.miao.home.HomeBannerAd

class AdAdapterClickListener(
    private val fragment: CommentListFragment,
    private val codeId: String,
    private val bannerType: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The cast throws a ClassCastException unless the view is a FrameLayout, and
        // requireActivity throws if the fragment is detached.
        HomeBannerAd.loadBannerAd(fragment.requireActivity(), view as FrameLayout, codeId, bannerType)
    }
}
