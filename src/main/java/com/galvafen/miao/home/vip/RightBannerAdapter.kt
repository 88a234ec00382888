/*
 * Shows VipRightItem entries as pages of a banner carousel. onCreateHolder inflates one item
 * layout per page, and onBindView fills that page's icon, title and subtitle.
 */
package com.galvafen.miao.home.vip

import android.view.ViewGroup
import com.galvafen.base.inflateView
import com.galvafen.maozhua.api.bean.VipRightItem
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemHomeVipDialogRightBinding
import com.galvafen.miao.extension.loadImage
import com.galvafen.views.recycleview.SimpleViewHolder
import com.youth.banner.adapter.BannerAdapter

class RightBannerAdapter : BannerAdapter<VipRightItem, SimpleViewHolder>(emptyList()) {

    override fun onBindView(
        holder: SimpleViewHolder,
        data: VipRightItem,
        position: Int,
        size: Int,
    ) {
        // The binding is made fresh from the holder's view on every bind, and all three fields are
        // set each time, so a reused page never keeps the previous item's values.
        with(ItemHomeVipDialogRightBinding.bind(holder.itemView)) {
            ivIcon.loadImage(data.icon)
            tvTitle.text = data.title
            tvSubtitle.text = data.content
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return SimpleViewHolder(parent.inflateView(R.layout.item_home_vip_dialog_right))
    }


}
