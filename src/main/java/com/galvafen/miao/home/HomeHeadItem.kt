/*
 * An item for a head entry tied to a card, with a DiffUtil callback that matches items by cardKey
 * and rebinds when any field it compares changes.
 */
package com.galvafen.miao.home

import androidx.recyclerview.widget.DiffUtil

data class HomeHeadItem(
    val avatar: String?,
    val cardKey: String,
    val selected: Boolean,
    val unreadCount: Int = 0,  // 未读数量
    val showAt: Boolean = false,
    val vipType: Int = 0  // 用户vip类型
) {
    /**
     * Declared outside the constructor, so it is not part of the data class equals, hashCode or
     * copy, and copy() resets it to false; the diff compares it explicitly.
     */
    var highlighted: Boolean = false

    companion object {
        /**
         * avatar and vipType are compared too, so a change to only those fields rebinds
         * the item.
         */
        val diff = object : DiffUtil.ItemCallback<HomeHeadItem>() {
            override fun areContentsTheSame(oldItem: HomeHeadItem, newItem: HomeHeadItem): Boolean {
                return oldItem.unreadCount == newItem.unreadCount &&
                        oldItem.selected == newItem.selected &&
                        oldItem.highlighted == newItem.highlighted &&
                        oldItem.showAt == newItem.showAt &&
                        oldItem.avatar == newItem.avatar &&
                        oldItem.vipType == newItem.vipType
            }

            override fun areItemsTheSame(oldItem: HomeHeadItem, newItem: HomeHeadItem): Boolean {
                // Two items are the same entry only when their cardKey strings are equal, whatever
                // their other fields hold.
                return oldItem.cardKey == newItem.cardKey
            }
        }
    }
}
