/*
 * Binds each MedalBean to an item_medal_wall cell by passing it to the generated binding's medal
 * variable. MedalActivity uses it for both the achieved and the waiting grids.
 */
package com.galvafen.miao.user.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.maozhua.api.bean.MedalBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemMedalWallBinding

class MedalAdapter : BaseQuickAdapter<MedalBean, BaseDataBindingHolder<ItemMedalWallBinding>>(R.layout.item_medal_wall) {
    override fun convert(holder: BaseDataBindingHolder<ItemMedalWallBinding>, item: MedalBean) {
        holder.dataBinding?.setMedal(item)
    }

}
