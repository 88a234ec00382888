/*
 * Binds a type-10 plain text message from the other side. It sets the message and the header
 * params in the binding. It then styles textView with a bubble background built from the base
 * module's theme_5 colour and a fixed text colour. Finally it turns on long-press handling with
 * enableLongClick.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatOtherTextBinding
import com.galvafen.miao.extension.enableLongClick

class OtherTextProvider(
    private val headerParams: UserHeaderParams?
) : BaseItemProvider<ChatMessageBean>() {
    override val itemViewType: Int
        get() = 10

    override val layoutId: Int
        get() = com.galvafen.miao.R.layout.item_chat_other_text

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        DataBindingUtil.bind<ItemChatOtherTextBinding>(helper.itemView)?.apply {
            message = item
            userHeader.params = headerParams
            textView.apply {
                // R here is com.galvafen.base.R, so these colour ids come from the base module while
                // the layout comes from the app's R.
                setMineBubbleBackground(this, RWrapper.getColor(R.color.theme_5))
                // Colour and background are set on every bind, so a recycled view always ends up
                // with this styling whatever row it last showed.
                setTextColor(RWrapper.getColor(R.color.color_0a0a0a))
                enableLongClick()
            }
        }
    }
}
