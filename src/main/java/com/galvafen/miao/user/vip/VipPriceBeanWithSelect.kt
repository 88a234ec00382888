/*
 * Pairs a VIP price bean with a selection flag so a RecyclerView list can diff price rows, where
 * the item's identity is bean equality and its content also covers the flag.
 */
package com.galvafen.miao.user.vip

import androidx.recyclerview.widget.DiffUtil
import com.galvafen.maozhua.api.bean.VipPriceBean

data class VipPriceBeanWithSelect(
    val bean: VipPriceBean,
    val selected: Boolean,
) {
    companion object {
        val diff = object : DiffUtil.ItemCallback<VipPriceBeanWithSelect>() {
            override fun areItemsTheSame(
                oldItem: VipPriceBeanWithSelect,
                newItem: VipPriceBeanWithSelect
            ): Boolean {
                return oldItem.bean == newItem.bean
            }

            override fun areContentsTheSame(
                oldItem: VipPriceBeanWithSelect,
                newItem: VipPriceBeanWithSelect
            ): Boolean {
                // Toggling only the selection still reports changed content, so the same row gets
                // rebound.
                return oldItem.selected == newItem.selected &&
                        oldItem.bean == newItem.bean
            }
        }
    }
}
