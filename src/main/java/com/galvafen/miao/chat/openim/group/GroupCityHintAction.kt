/*
 * Shows a non-cancelable hint dialog, then cancels the group city setup through the chat
 * ViewModel.
 */
package com.galvafen.miao.chat.openim.group

import com.galvafen.miao.R
import com.galvafen.views.DialogWrapper

/**
 * 提示用户可以去群资料中继续设置，并取消群城市信息设置。
 */
internal class GroupCityHintAction(private val fragment: GroupChatFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val layout = fragment.layoutInflater.inflate(R.layout.img_group_info_hint, null)
        DialogWrapper.Builder(
            activity,
            layout,
            "后续可前往\u201c群资料\u201d中继续设置哦～",
            sureText = "我知道了",
            cancelable = false
        ).show()

        // This runs as soon as show() returns, not when the user dismisses the dialog.
        val chatViewModel = fragment.chatViewModel
        chatViewModel.cancelGroupCityInfo()
    }
}
