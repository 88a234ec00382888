package com.galvafen.miao.chat.openim.group

import com.galvafen.miao.databinding.FragmentGroupChatCardBinding

internal class GroupChatFragmentInitInputBindAvatar(
    private val binding: FragmentGroupChatCardBinding
) : Function1<String?, Unit> {
  override fun invoke(url: String?) {
    // A null url is passed to bindImgUrl as is.
    binding.bgScreen.bindImgUrl(url)
  }
}
