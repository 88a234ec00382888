/*
 * Tells a RecyclerView diff that two bottle work entries are the same item when their ids match,
 * and that their contents are unchanged when the objects are equal.
 */
package com.galvafen.miao.user

import androidx.recyclerview.widget.DiffUtil
import com.galvafen.maozhua.api.bean.BottleWorkBean

class BottleWorkItemDiff : DiffUtil.ItemCallback<BottleWorkBean>() {
    override fun areContentsTheSame(oldItem: BottleWorkBean, newItem: BottleWorkBean): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BottleWorkBean, newItem: BottleWorkBean): Boolean {
        return oldItem.id == newItem.id
    }

}
