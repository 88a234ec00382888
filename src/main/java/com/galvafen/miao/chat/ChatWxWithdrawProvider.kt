/*
 * Renders withdraw-reward rows in the chat list. It binds the shared user and fills the title,
 * amount, time, description and daily and total sums from the message's reward record.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.formatCents
import com.galvafen.base.formatTime
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemChatWithdrawBinding

class ChatWxWithdrawProvider(val userInfo: UserInfo?) : BaseItemProvider<ChatMessageBean>() {
    override val itemViewType: Int = 203
    override val layoutId: Int = R.layout.item_chat_withdraw

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        val binding = DataBindingUtil.bind<ItemChatWithdrawBinding>(helper.itemView) ?: return
        binding.walletUser = userInfo
        // Without a reward record only the user is bound, and the text views keep whatever they
        // held before.
        item.wxRewardMsg?.let {
            binding.tvTitle.text = item.title
            // Amounts are in cents. The credited amount gets a "+" prefix and both sums get a "¥"
            // prefix.
            binding.tvPrice.text = "+${formatCents(it.amount, false)}"
            binding.tvCreateTime.text = it.createTime.formatTime()
            binding.tvContent.text = it.desc
            binding.tvSumToday.text = "¥${formatCents(it.sumToday, false)}"
            binding.tvSumTotal.text = "¥${formatCents(it.sumTotal, false)}"
            binding.executePendingBindings()
        }
    }

}
