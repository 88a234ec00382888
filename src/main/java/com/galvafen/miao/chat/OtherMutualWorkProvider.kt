/*
 * Binds a type-13 row in three steps. The message and the header settings go into the binding. The
 * message content is rendered into textView, with mention ranges converted from the message's
 * workBean. A tap on the frame layout passes the message to onItemClick.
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
import com.galvafen.miao.databinding.ItemChatOtherMutualWorkBinding
import com.galvafen.miao.extension.renderAits
import com.galvafen.miao.input.toAitItems
import com.galvafen.views.ait.TextWithAits

class OtherMutualWorkProvider(
    private val headerParams: UserHeaderParams?
) : BaseItemProvider<ChatMessageBean>() {
    override val itemViewType = 13
    override val layoutId = R.layout.item_chat_other_mutual_work
    /**
     * Read at tap time; while it is null, taps on the row do nothing.
     */
    var onItemClick: ((core: ChatMessageBean) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        (DataBindingUtil.bind<ViewDataBinding>(helper.itemView) as? ItemChatOtherMutualWorkBinding)?.run {
            message = item
            headerParams = this@OtherMutualWorkProvider.headerParams
            // A null workBean gives null mention items, and null content is shown as empty text.
            val bean = item.workBean?.toAitItems()
            val ats = TextWithAits(item.content ?: "", bean)

            ats.renderAits(textView, false)
            frameLayout.setOnDelayClick {
                onItemClick?.invoke(item)
            }
        }
    }
}
