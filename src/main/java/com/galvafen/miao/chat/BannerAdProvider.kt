/*
 * Fills chat rows of view type 998 with a banner ad by passing the row's view to
 * HomeBannerAd.loadBannerAd as its container.
 */
package com.galvafen.miao.chat

import android.app.Activity
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.home.HomeBannerAd

class BannerAdProvider : BaseItemProvider<ChatMessageBean>() {
    override val itemViewType: Int
        get() = 998

    override val layoutId: Int
        get() = R.layout.layout_chat_banner_ad

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        // The row's context must be an Activity and its root a ViewGroup, or these casts throw.
        val context = helper.itemView.context as Activity
        HomeBannerAd.loadBannerAd(
            context,
            helper.itemView as ViewGroup,
            "BANNER_AD_PLACEMENT_ID",
            1
        )
    }
}
