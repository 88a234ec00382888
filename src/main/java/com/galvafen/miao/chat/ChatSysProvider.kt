/*
 * Renders system-message rows in a multi-type chat list, showing the message text and forwarding
 * taps to a replaceable handler.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemChatSysBinding

class ChatSysProvider : BaseItemProvider<ChatMessageBean>() {
    /**
     * The adapter sends a message to this provider only when the message's item type equals 21.
     */
    override val itemViewType: Int = 21
    override val layoutId: Int = R.layout.item_chat_sys
    var onClickItem: (bean: ChatMessageBean) -> Unit = ChatSysOnClickItem

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        // A view without a data-binding layout yields null, and the row is left unbound.
        val binding = DataBindingUtil.bind<ItemChatSysBinding>(helper.itemView) ?: return
        binding.textView.text = item.sysMessageContent
        // onClickItem is read when the tap happens, so a handler assigned later also applies to
        // rows already bound.
        binding.textView.setOnDelayClick {
            onClickItem(item)
        }
    }

}
