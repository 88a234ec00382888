/*
 * Binds one chat row of view type 15 using data binding. The provider's header settings and the
 * message go into the layout's variables. A tap on the divider view reports the message through
 * onClickItem. That property is read when the tap happens, so it may be assigned after rows are
 * bound.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatThreadedCommentAiBinding

class OtherBBAiProvider(
    private val headerParams: UserHeaderParams?
) : BaseItemProvider<ChatMessageBean>() {

    /**
     * The adapter routes rows to this provider by this number, so no other provider on the same
     * adapter should use 15.
     */
    override val itemViewType: Int
        get() = 15

    override val layoutId: Int
        get() = R.layout.item_chat_threaded_comment_ai

    var onClickItem: (ChatMessageBean) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        // bind returns null when the item view has no binding; the apply block is then skipped and
        // the row stays unbound.
        val bd = DataBindingUtil.bind<ItemChatThreadedCommentAiBinding>(helper.itemView)
        bd?.apply {
            headerParams = this@OtherBBAiProvider.headerParams
            message = item
            dividerView.setOnDelayClick {
                onClickItem.invoke(item)
            }
        }
    }
}
