/*
 * Paging adapter for the user's works, diffed with the callback the caller supplies. Each row
 * renders the title with its mentions, the date fields, and the first media item scaled to a fixed
 * width, along with the visibility scope and review status. Row and more-button clicks go to
 * WorkExposeClick and WorkMoreClick, which get the owning fragment.
 */
package com.galvafen.miao.user.mine

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.inflateView
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.LayoutMineWorkItemBinding
import com.galvafen.miao.extension.renderAits
import com.galvafen.miao.input.toAitItems
import com.galvafen.views.ait.TextWithAits
import com.galvafen.views.recycleview.SimpleViewHolder

class MineWorkPageAdapter(val fragment: MineCardFragment, callback: DiffUtil.ItemCallback<BottleWorkBean>) :
        PagingDataAdapter<BottleWorkBean, SimpleViewHolder>(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return SimpleViewHolder(parent.inflateView(R.layout.layout_mine_work_item))
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // The binding is recreated from the item view on every bind instead of being cached in the
        // holder.
        val itemBinding = LayoutMineWorkItemBinding.bind(holder.itemView)
        // getItem returns null for a not-yet-loaded placeholder, and in that case the row keeps
        // whatever it last showed.
        getItem(position)?.let { item ->
            TextWithAits(item.title ?: "", item.toAitItems()).renderAits(itemBinding.tvContent, false)
            itemBinding.day.text = item.showMonth
            itemBinding.month.text = item.showDay
            itemBinding.tvLeftDesc.text = item.infoTimeVisitorTalk
            val works = item.workObject
            val imageView = itemBinding.imvWork
            val videoIcon = itemBinding.ivVideoIcon
            works?.firstOrNull()?.let { image ->
                imageView.loadOssImgUrl(image.imgUrl())
                val layoutParams = imageView.layoutParams
                // Height is the pixel value of 164dp divided by the image's width-to-height ratio.
                // For example, at density 3 that is 492px, and a ratio of 2.0 gives 246px.
                layoutParams.height = (SizeUtils.dp2px(164.0f) / image.widthHeightRatio()).toInt()
                imageView.layoutParams = layoutParams
                videoIcon.isVisible = image.type == 2
                imageView.isVisible = true
            } ?: run {
                videoIcon.isVisible = false
                imageView.isVisible = false
            }
            itemBinding.rootLayout.setOnDelayClick(block = WorkExposeClick(item, fragment))
            itemBinding.imvMore.setOnDelayClick(block = WorkMoreClick(fragment, item))
            itemBinding.tvScope.text = if (item.isShowScope) "全部人可见" else "仅自己可见"
            val tvStatus = itemBinding.tvStatus
            // A status of 0 shows the in-review label disabled, and 2 shows the rejected label
            // enabled. Any other status hides the view, which resets state left on a recycled row.
            when(item.verifyStatus) {
                0-> {
                    tvStatus.isVisible = true
                    tvStatus.isEnabled = false
                    tvStatus.text = "火速审核中"
                }
                2-> {
                    tvStatus.isVisible = true
                    tvStatus.isEnabled = true
                    tvStatus.text = "审核不通过,无法曝光"
                }
                else-> {
                    tvStatus.isVisible = false
                }
            }
        }
    }
}
