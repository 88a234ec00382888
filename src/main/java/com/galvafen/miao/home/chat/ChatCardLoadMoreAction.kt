/*
 * Asks the fragment to load more history only when the binding's view model reports loading as
 * false; a null state loads nothing.
 */
package com.galvafen.miao.home.chat

import com.galvafen.miao.databinding.FragmentChatCardBinding

/**
 * 加载更多聊天信息
 * */
internal class ChatCardLoadMoreAction(
    private val binding: FragmentChatCardBinding,
    private val fragment: ChatCardFragment,

    ) : () -> Unit {
    override fun invoke() {
        if (binding.viewMode?.isLoading?.value == false) {
            fragment.loadData(true)
        }
    }
}
