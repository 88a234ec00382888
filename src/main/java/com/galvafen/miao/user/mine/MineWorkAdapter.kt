/*
 * BaseQuickAdapter with load-more support that binds each BottleWorkBean to an item_user_work
 * data-binding row. The row is styled by its adapter position to form one rounded card.
 */
package com.galvafen.miao.user.mine

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemUserWorkBinding
import com.galvafen.miao.extension.renderAits
import com.galvafen.miao.input.toAitItems
import com.galvafen.views.ait.TextWithAits

class MineWorkAdapter : BaseQuickAdapter<BottleWorkBean, BaseDataBindingHolder<ItemUserWorkBinding>>(R.layout.item_user_work), LoadMoreModule{

    private val clickMore:(BottleWorkBean, Int)->Unit = {_,_->}
    override fun convert(holder: BaseDataBindingHolder<ItemUserWorkBinding>, item: BottleWorkBean) {
        val binding = holder.dataBinding ?: return
        // indexOf is a linear scan that returns the first equal element, so items that compare
        // equal all get the first one's index.
        binding.position = data.indexOf(item)
        binding.selected = true
        binding.work = item
        binding.coverImage.setOnDelayClick {
            clickMore(item, data.indexOf(item))
        }
        binding.root.setOnDelayClick {
            MineWorkAdapter::class.java
        }
        TextWithAits(item.title ?: "", item.toAitItems()).renderAits(binding.titleView, false)
        // The top and bottom rounding line up with the first and last items only when one row sits
        // before the data. For example, with three items, positions 1 to 3 are used, so 1 gets the
        // top shape and 3 gets the bottom shape. A single item at position 1 gets only the top
        // shape.
        binding.contentLayout.background = when(holder.adapterPosition) {
            1-> RWrapper.getDrawable(R.drawable.bg_circle_6_top)
            data.size-> RWrapper.getDrawable(R.drawable.bg_circle_6_bottom)
            else-> RWrapper.getDrawable(com.galvafen.base.R.color.white)
        }
        binding.bottomDivider.isVisible = holder.adapterPosition == data.size
        // Applies the binding values now rather than on the next frame, so a recycled row doesn't
        // briefly show its previous work.
        binding.executePendingBindings()
    }
}
