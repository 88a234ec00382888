/*
 * Uses a chat row as a banner ad slot. On each bind, if the row's view is a FrameLayout, a banner
 * is loaded into it; otherwise nothing happens.
 */
package com.galvafen.miao.chat.openim

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.galvafen.miao.home.HomeBannerAd

class BannerAdVH(view: View) : BaseMessageVB(view) {
    override fun bind(item: MessageWithUserInfo) {
        (contentView as? FrameLayout)?.run {
            // The view's context is cast to Activity, so this throws if the view is not hosted by
            // an Activity.
            HomeBannerAd.loadBannerAd(context as Activity, this, "YOUR_BANNER_AD_ID", 1)
        }
    }
}
