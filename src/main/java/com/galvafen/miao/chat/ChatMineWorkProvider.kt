/*
 * Renders a work message sent by the current user. Convert ignores the message item entirely, so
 * every row shows the same title and header params given to the constructor.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.WorkContentParams
import com.galvafen.miao.databinding.ItemChatMineWorkBinding

class ChatMineWorkProvider(
    private val userHeaderParams: UserHeaderParams?,
    private val workContentParams: WorkContentParams?
) : BaseItemProvider<ChatMessageBean>() {

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        DataBindingUtil.bind<ItemChatMineWorkBinding>(helper.itemView)?.also {
            // The title stays null when no work content params were supplied.
            it.workName = workContentParams?.title
            it.viewUserHeader.params = userHeaderParams
        }
    }

    override val layoutId: Int = R.layout.item_chat_mine_work

    /**
     * Must not clash with the view type of any other provider on the same adapter.
     */
    override val itemViewType: Int = 22
}
