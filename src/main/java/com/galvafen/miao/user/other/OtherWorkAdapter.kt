/*
 * Binds each BottleWorkBean to an item_user_work row and adds load-more support through
 * LoadMoreModule. convert fills the binding's variables and renders the title with its aits. It
 * then styles the row by its place in the list. Only the final row gets the rounded bottom
 * background and the visible divider.
 */
package com.galvafen.miao.user.other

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

/**
 * The row view is inflated from the item_user_work layout passed to the superclass.
 */
class OtherWorkAdapter protected constructor() : BaseQuickAdapter<BottleWorkBean, BaseDataBindingHolder<ItemUserWorkBinding>>(R.layout.item_user_work), LoadMoreModule {

    override fun convert(holder: BaseDataBindingHolder<ItemUserWorkBinding>, item: BottleWorkBean) {
        holder.dataBinding?.run {
            work = item
            // Every row is reset to unselected with its cover hidden, so recycled holders never
            // keep an earlier row's state.
            selected = false
            coverImage.isVisible = false
            root.setOnDelayClick { OtherWorkAdapter::class.java }

            // A null title becomes an empty string, so renderAits always gets text.
            val aits = TextWithAits(item.title ?: "", item.toAitItems())
            aits.renderAits(titleView, false)

            // With 5 items, position 4 is last and gets the rounded drawable, while positions 0–3
            // get plain white.
            val position = holder.adapterPosition
            val last = position == data.size - 1
            // 最后一项使用底部圆角背景
            val drawable = (if (last) RWrapper.getDrawable(R.drawable.rect_bottom_10_white) else RWrapper.getDrawable(com.galvafen.base.R.color.white))
            contentLayout.background = drawable
            bottomDivider.isVisible = last
        }
    }
}
