/*
 * Binds one text message row in the official-message list. It attaches data binding to the item
 * view and sets the message and a 40dp header for the current user. It then gives the text a
 * colored bubble background and enables long-press on it. Messages whose getItemType returns 32
 * are routed to this provider.
 */
package com.galvafen.miao.account.official

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.OfficialMessageBean
import com.galvafen.miao.chat.setOtherBubbleBackground
import com.galvafen.miao.databinding.ItemOfficialMineTextBinding
import com.galvafen.miao.extension.enableLongClick

class MineOfficialTextProvider : BaseItemProvider<OfficialMessageBean>() {

    override fun convert(helper: BaseViewHolder, item: OfficialMessageBean) {
        DataBindingUtil.bind<ItemOfficialMineTextBinding>(helper.itemView)?.apply {
            officialMessage = item
            userHeader.params = defaultHeaderParams()

            text.apply {
                setOtherBubbleBackground(this, RWrapper.getColor(R.color.color_ecc200))
                enableLongClick()
            }
        }
    }

    override val layoutId: Int
        get() = com.galvafen.miao.R.layout.item_official_mine_text

    override val itemViewType: Int
        get() = 32

}
