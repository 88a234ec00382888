/*
 * Renders a group card sent by the other party. It is the counterpart of the provider for the
 * user's own group cards, with its own view type and layout and binding fields named headerParams
 * and itemChatContentGroup. On each bind it sets the header params and the group parsed from the
 * message. It then hooks the card body and action button to separate optional callbacks that
 * receive the bound message.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatOtherGroupBinding

/**
 * 对方发送的群名片
 */
class ChatOtherGroupProvider(private val userHeaderParams: UserHeaderParams?) :
    BaseItemProvider<ChatMessageBean>() {

    override val itemViewType: Int = 16

    override val layoutId: Int = R.layout.item_chat_other_group

    /**
     * Called with the message when the card body is tapped. It may be set or changed at any time.
     */
    var onItemClick: ((ChatMessageBean) -> Unit)? = null

    /**
     * Called with the message when the card's action button is tapped.
     */
    var onTextClick: ((ChatMessageBean) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        DataBindingUtil.bind<ItemChatOtherGroupBinding>(helper.itemView)?.also { groupItemBinding ->
            groupItemBinding.headerParams = userHeaderParams
            val group = item.messageGroupData()
            val otherContentBinding = groupItemBinding.itemChatContentGroup
            otherContentBinding.friendGroup = group
            // Set on every bind so that a recycled row reports the message it currently shows.
            otherContentBinding.root.setOnDelayClick {
                onItemClick?.invoke(item)
            }
            otherContentBinding.actionButton.setOnDelayClick {
                onTextClick?.invoke(item)
            }
        }
    }

}
