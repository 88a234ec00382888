/*
 * Renders the work row at the top of a chat by passing the provider's content parameters to the
 * row's content view.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.components.WorkContentParams
import com.galvafen.miao.databinding.ItemChatWorkBinding

class ChatWorkProvider(val params: WorkContentParams?) : BaseItemProvider<ChatMessageBean>() {
    override val itemViewType: Int = 20
    override val layoutId: Int = R.layout.item_chat_work

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        val binding = DataBindingUtil.bind<ItemChatWorkBinding>(helper.itemView) ?: return
        // The message item is ignored, so every row of this type shows the same params given at
        // construction, including null.
        binding.contentView.bindContent(params)
    }

}
