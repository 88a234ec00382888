/*
 * Renders wallet rows in the chat list by binding the shared user and the message's wallet. Its
 * button opens the configured withdraw page.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.BaseApp
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemChatWalletBinding
import com.galvafen.miao.extension.gotoGame

class ChatWalletProvider(val userInfo: UserInfo?) : BaseItemProvider<ChatMessageBean>() {
    override val itemViewType: Int = 201
    override val layoutId: Int = R.layout.item_chat_wallet

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        val binding = DataBindingUtil.bind<ItemChatWalletBinding>(helper.itemView)
        // Every row shows the same user, the one given at construction.
        binding?.walletUser = userInfo
        binding?.wallet = item.wallet
        binding?.btnSubmit?.setOnDelayClick {
            (BaseApp.getInstance().currentActivity as? FragmentActivity)?.let {
                it.gotoGame(GlobalConfig.config.withdrawUrl, false, true, false)
            }
        }
        // Applies the new variables now rather than on the next frame, so a recycled row doesn't
        // briefly show the previous wallet.
        binding?.executePendingBindings()
    }
}
