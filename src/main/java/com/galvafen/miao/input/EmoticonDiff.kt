/*
 * Matches EmoticonBeans by id, and treats a matched pair as unchanged only when the beans compare
 * equal with ==.
 */
package com.galvafen.miao.input

import androidx.recyclerview.widget.DiffUtil
import com.galvafen.maozhua.api.bean.EmoticonBean

class EmoticonDiff : DiffUtil.ItemCallback<EmoticonBean>() {

    override fun areItemsTheSame(oldItem: EmoticonBean, newItem: EmoticonBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: EmoticonBean, newItem: EmoticonBean): Boolean {
        return oldItem == newItem
    }
}
