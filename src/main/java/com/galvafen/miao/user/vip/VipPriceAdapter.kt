/*
 * Shows VIP price options where a tap leaves only the tapped row selected, redraws the rows that
 * changed and then reports the choice through onClickItem.
 */
package com.galvafen.miao.user.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.VipPriceBean
import com.galvafen.miao.BR
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemVipPriceBinding

class VipPriceAdapter :
    BaseQuickAdapter<VipPriceBean, BaseDataBindingHolder<ItemVipPriceBinding>>(
        R.layout.item_vip_price,
        null
    ) {
    var onClickItem: (VipPriceBean) -> Unit = {}
    override fun convert(holder: BaseDataBindingHolder<ItemVipPriceBinding>, item: VipPriceBean) {
        holder.dataBinding?.setVariable(BR.item, item)
        holder.dataBinding?.rootLayout?.setOnDelayClick {
            // Re-tapping the selected row does nothing, so onClickItem fires only on a change.
            if (item.isSelected) return@setOnDelayClick
            // E.g. row 0 selected, row 2 tapped: row 0 is cleared and redrawn, row 2 marked.
            data.forEachIndexed { index, bean ->
                if (bean.isSelected) {
                    bean.isSelected = false
                    notifyItemChanged(index)
                } else {
                    if (item == bean) bean.isSelected = true
                }
            }
            item.isSelected = true
            notifyItemChanged(holder.layoutPosition)
            onClickItem(item)
        }
    }
}
