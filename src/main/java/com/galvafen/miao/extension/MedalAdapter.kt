/*
 * Binds each MedalBean to its row's data binding and then calls executePendingBindings, so the row
 * shows the medal immediately; the protected constructor means only subclasses can create it.
 */
package com.galvafen.miao.extension

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.maozhua.api.bean.MedalBean
import com.galvafen.miao.databinding.ItemUserHeaderMedalBinding

open class MedalAdapter protected constructor() :
    BaseQuickAdapter<MedalBean, BaseDataBindingHolder<ItemUserHeaderMedalBinding>>(0, null) {

    override fun convert(holder: BaseDataBindingHolder<ItemUserHeaderMedalBinding>, item: MedalBean) {
        holder.dataBinding?.run {
            medal = item
        }
        holder.dataBinding?.executePendingBindings()
    }
}
