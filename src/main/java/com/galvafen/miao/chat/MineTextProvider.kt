/*
 * Binds the current user's text rows. convert gives the message to the layout binding, sets the
 * avatar parameters, styles the bubble and shows a read marker at the end of the text. Uses view
 * type 0.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatMineTextBinding
import com.galvafen.miao.extension.enableLongClick

class MineTextProvider(
    val userHeaderParams: UserHeaderParams?,
) : BaseItemProvider<ChatMessageBean>() {

    override val layoutId: Int
        get() = com.galvafen.miao.R.layout.item_chat_mine_text
    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        val binding = DataBindingUtil.bind<ItemChatMineTextBinding>(helper.itemView)
        binding?.chatMessage = item
        binding?.apply {
            viewUserHeader.params = userHeaderParams
            textView.apply {
                setOtherBubbleBackground(this, RWrapper.getColor(R.color.color_ecc200))
                // The marker appears only when the message is read and the signed-in user is
                // currently VIP. Otherwise null is set, so a recycled view drops the marker left
                // by an earlier row.
                val drawableEnd = if (item.isRead && UserInfoManager.getInstance().currentUserInfo?.isCurrentVip == true) {
                    readIconDrawable
                } else {
                    null
                }
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableEnd, null)
                enableLongClick()
            }
        }
    }
}
