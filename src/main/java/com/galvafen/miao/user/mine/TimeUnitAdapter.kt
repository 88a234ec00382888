/*
 * Binds each TimeUnitItem to an item_active_time row by handing it to that row's data binding. The
 * adapter starts with no data until setNewInstance supplies a list.
 */
package com.galvafen.miao.user.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemActiveTimeBinding

class TimeUnitAdapter : BaseQuickAdapter<TimeUnitItem, BaseDataBindingHolder<ItemActiveTimeBinding>>(
    R.layout.item_active_time, null
) {
    override fun convert(holder: BaseDataBindingHolder<ItemActiveTimeBinding>, item: TimeUnitItem) {
        holder.dataBinding?.setItem(item)
    }
}
