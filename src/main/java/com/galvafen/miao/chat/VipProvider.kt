/*
 * Renders the chat list row of view type 999 from item_chat_vip. Taps on the title, the confirm
 * button and the whole row all call onVipItemClick with that row's message. The callback does
 * nothing until a caller replaces it, so it must be set before rows are bound.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemChatVipBinding

class VipProvider : BaseItemProvider<ChatMessageBean>() {
    override val itemViewType: Int
        get() = 999

    override val layoutId: Int
        get() = R.layout.item_chat_vip

    var onVipItemClick: (ChatMessageBean) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        // If bind returns null, every safe call below is skipped and the row gets no click
        // handlers.
        val binding = DataBindingUtil.bind<ItemChatVipBinding>(helper.itemView)
        if (binding != null) {
            GlobalConfig.config
        }
        binding?.titleText?.setOnDelayClick { onVipItemClick(item) }
        binding?.confirmButton?.setOnDelayClick { onVipItemClick(item) }
        binding?.root?.setOnDelayClick { onVipItemClick(item) }
    }
}
