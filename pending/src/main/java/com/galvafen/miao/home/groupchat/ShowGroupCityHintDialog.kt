package com.galvafen.miao.home.groupchat

import com.galvafen.miao.R
import com.galvafen.views.DialogWrapper

class ShowGroupCityHintDialog(
    private val fragment: GroupChatFragment,
) : () -> Unit {
    override fun invoke() {
        DialogWrapper.Builder(
            context = fragment.requireActivity(),
            view = fragment.layoutInflater.inflate(R.layout.img_group_info_hint, null),
            title = "后续可前往“群资料”中继续设置哦～",
            buttonText = "我知道了",
            cancelable = false,
        ).show()
        // Closing the hint also cancels the pending city setup, regardless of how the dialog is
        // dismissed.
        val viewModel = fragment.getChatViewModel()
        viewModel.cancelGroupCityInfo()
    }
}
