/*
 * Binds the current user's co-creation rows. convert hands the message and the shared avatar
 * parameters to the layout's binding. It renders the message content into contentText, with
 * mention items taken from the message's workBean. Taps on chatItem go to onItemClickListener.
 * Uses view type 3.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatMineMutualWorkBinding
import com.galvafen.miao.extension.renderAits
import com.galvafen.miao.input.toAitItems
import com.galvafen.views.ait.TextWithAits

/**
 * 共同创作
 */
class MineMutualWorkProvider(
    val userHeaderParams: UserHeaderParams?,
) : BaseItemProvider<ChatMessageBean>() {

    override val layoutId: Int
        get() = R.layout.item_chat_mine_mutual_work
    override val itemViewType: Int
        get() = 3

    var onItemClickListener : ((ChatMessageBean) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(helper.itemView)
        // Nothing is bound when the view has no binding, or has one of another layout class.
        if (binding !is ItemChatMineMutualWorkBinding) return
        binding.apply {
            chatMessage = item
            userHeaderParams = this@MineMutualWorkProvider.userHeaderParams

            val workBean = item.workBean
            val ait = TextWithAits(
                item.content ?: "",
                aits = workBean?.toAitItems()
            )
            ait.renderAits(binding.contentText, false)
        }

        binding.chatItem.setOnDelayClick {
            onItemClickListener?.invoke(item)
        }
    }

}
