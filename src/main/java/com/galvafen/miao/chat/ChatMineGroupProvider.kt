/*
 * Renders a group card sent by the current user. Each bind sets the shared header params, fills
 * the content binding with the group data taken from the message, and wires the card body and its
 * action button to the two callbacks. The callbacks are read when a click happens, so they can be
 * assigned after the provider is registered.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatMineGroupBinding

/**
 * 我发送的群名片
 */
class ChatMineGroupProvider(private val userHeaderParams: UserHeaderParams?) :
    BaseItemProvider<ChatMessageBean>() {

    override val itemViewType: Int = 5

    override val layoutId: Int = R.layout.item_chat_mine_group

    /**
     * Receives the bound message when the card body is tapped. While null, taps do nothing.
     */
    var onItemClick: ((ChatMessageBean) -> Unit)? = null

    /**
     * Receives the bound message when the card's action button is tapped. While null, taps do
     * nothing.
     */
    var onTextClick: ((ChatMessageBean) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        DataBindingUtil.bind<ItemChatMineGroupBinding>(helper.itemView)?.also { groupItemBinding ->
            groupItemBinding.userHeaderParams = userHeaderParams
            val group = item.messageGroupData()
            val otherContentBinding = groupItemBinding.contentBinding
            otherContentBinding.friendGroup = group
            // Listeners are reset on every bind so that a recycled view reports its current
            // message, not an earlier one.
            otherContentBinding.root.setOnDelayClick {
                onItemClick?.invoke(item)
            }
            otherContentBinding.actionButton.setOnDelayClick {
                onTextClick?.invoke(item)
            }
        }
    }
}
