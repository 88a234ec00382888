/*
 * Opens the VIP price card for any tapped message, whatever its content; the fragment must be
 * attached.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.user.vip.VipPriceCardFragment

class ChatVipOpenHandler(private val fragment: ChatCardFragment) : (ChatMessageBean) -> Unit {
  override fun invoke(it: ChatMessageBean) {
    VipPriceCardFragment.show2(fragment.requireActivity())
  }
}
