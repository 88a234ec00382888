/*
 * Renders a product-card chat message by binding the provider's user info and the message's
 * business data into item_chat_business. The same user info is used for every row this provider
 * binds.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemChatBusinessBinding

/**
 * 商品卡片
 */
class ChatBusinessProvider(private val userInfo: UserInfo?) :
    BaseItemProvider<ChatMessageBean>() {

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        // Bind returns null if the item view is not a data-binding layout, and then nothing is
        // set.
        DataBindingUtil.bind<ItemChatBusinessBinding>(helper.itemView)?.also {
            it.userInfo = userInfo
            it.business = item.business
            // Applies the new values at once, so a recycled row does not briefly show the previous
            // message's card.
            it.executePendingBindings()
        }
    }

    /**
     * Must not clash with the view type of any other provider on the same adapter.
     */
    override val itemViewType: Int = 202

    override val layoutId: Int = R.layout.item_chat_business
}
